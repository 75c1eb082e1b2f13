/*
 * Builds FavouritesAdapter objects for dependency injection, despite its name. get calls the
 * adapter's package-private constructor with a BaseActivity from the provider, then applies the
 * members injector to the new adapter. create is the static way to build one.
 */
package rendatia.com.trueallowance.ui.favourites;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.ui.base.BaseActivity;

import javax.inject.Provider;

public final class FavouritesAdapter_MembersInjector implements Factory<FavouritesAdapter> {
  private final MembersInjector<FavouritesAdapter> membersInjector;
  private final Provider<BaseActivity> activityProvider;

  public FavouritesAdapter_MembersInjector(MembersInjector<FavouritesAdapter> membersInjector,
      Provider<BaseActivity> activityProvider) {  
    // These checks run only when assertions are enabled, so a null provider can otherwise surface
    // later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public FavouritesAdapter get() {  
    // A new adapter is built on each call, so every caller gets its own empty user list.
    return MembersInjectors.injectMembers(membersInjector, new FavouritesAdapter(activityProvider.get()));
  }

  public static Factory<FavouritesAdapter> create(
      MembersInjector<FavouritesAdapter> membersInjector,
      Provider<BaseActivity> activityProvider) {    
    return new FavouritesAdapter_MembersInjector(membersInjector, activityProvider);
  }
}
