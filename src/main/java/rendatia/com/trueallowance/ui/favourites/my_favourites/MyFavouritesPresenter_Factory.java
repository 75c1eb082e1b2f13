/*
 * Builds MyFavouritesPresenter objects. Each get() constructs a new presenter around a DataManager
 * from its provider, then runs the members injector on it before returning it. create is a static
 * shortcut for the constructor.
 */
package rendatia.com.trueallowance.ui.favourites.my_favourites;

import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;

public final class MyFavouritesPresenter_Factory implements dagger.internal.Factory<MyFavouritesPresenter> {
  private static final boolean assertionsDisabled;
  private final dagger.MembersInjector<MyFavouritesPresenter> membersInjector;
  private final javax.inject.Provider<DataManager> dataManagerProvider;

  static {
    // Set to true here, so the constructor's null checks never throw.
    assertionsDisabled = true;
  }

  public MyFavouritesPresenter_Factory(
      dagger.MembersInjector<MyFavouritesPresenter> membersInjector,
      javax.inject.Provider<DataManager> dataManagerProvider) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!assertionsDisabled && dataManagerProvider == null) {
      throw new AssertionError();
    }
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MyFavouritesPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the new presenter and returns that same
    // presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new MyFavouritesPresenter(dataManagerProvider.get()));
  }

  public static dagger.internal.Factory<MyFavouritesPresenter> create(
      dagger.MembersInjector<MyFavouritesPresenter> membersInjector,
      javax.inject.Provider<DataManager> dataManagerProvider) {
    return new MyFavouritesPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
