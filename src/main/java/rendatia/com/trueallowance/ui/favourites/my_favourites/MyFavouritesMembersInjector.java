/*
 * Sets the presenter and adapter fields of a MyFavourites from the two Providers passed at
 * construction; create is a static shortcut for the constructor.
 */
package rendatia.com.trueallowance.ui.favourites.my_favourites;

import rendatia.com.trueallowance.ui.favourites.FavouritesAdapter;

public final class MyFavouritesMembersInjector implements dagger.MembersInjector<MyFavourites> {
  private static final boolean assertionsDisabled;
  private final javax.inject.Provider<MyFavouritesPresenter> presenterProvider;
  private final javax.inject.Provider<FavouritesAdapter> adapterProvider;

  static {
    // Set to true here, so the null checks in the constructor never throw.
    assertionsDisabled = true;
  }

  public MyFavouritesMembersInjector(
      javax.inject.Provider<MyFavouritesPresenter> presenterProvider,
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

  public static dagger.MembersInjector<MyFavourites> create(
      javax.inject.Provider<MyFavouritesPresenter> presenterProvider,
      javax.inject.Provider<FavouritesAdapter> adapterProvider) {
    return new MyFavouritesMembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(MyFavourites instance) {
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
