/*
 * Sets the presenter and adapter fields of a FavouredMe from the two Providers passed at
 * construction; create is a static shortcut for the constructor.
 */
package rendatia.com.trueallowance.ui.favourites.favourited_me;

import rendatia.com.trueallowance.ui.favourites.FavouritesAdapter;

public final class FavouredMeMembersInjector implements dagger.MembersInjector<FavouredMe> {
  private static final boolean assertionsDisabled;
  private final javax.inject.Provider<FavouredMePresenter> presenterProvider;
  private final javax.inject.Provider<FavouritesAdapter> adapterProvider;

  static {
    // Set to true here, so the null checks in the constructor never throw.
    assertionsDisabled = true;
  }

  public FavouredMeMembersInjector(
      javax.inject.Provider<FavouredMePresenter> presenterProvider,
      javax.inject.Provider<FavouritesAdapter> adapterProvider) {
    if (!assertionsDisabled && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
    if (!assertionsDisabled && adapterProvider == null) {
      throw new AssertionError();
    }
    this.adapterProvider = adapterProvider;
  }

  public static dagger.MembersInjector<FavouredMe> create(
      javax.inject.Provider<FavouredMePresenter> presenterProvider,
      javax.inject.Provider<FavouritesAdapter> adapterProvider) {
    return new FavouredMeMembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(FavouredMe instance) {
    // A null instance is rejected before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again; whether they hand back a new or a shared object is up to
    // each provider.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
