/*
 * Builds FavouredMePresenter objects. Each get() constructs a new presenter around a DataManager
 * from its provider, then runs the members injector on it before returning it. create is a static
 * shortcut for the constructor.
 */
package rendatia.com.trueallowance.ui.favourites.favourited_me;

import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;

public final class FavouredMePresenter_Factory implements dagger.internal.Factory<FavouredMePresenter> {
  private static final boolean assertionsDisabled;
  private final dagger.MembersInjector<FavouredMePresenter> membersInjector;
  private final javax.inject.Provider<DataManager> dataManagerProvider;

  static {
    // Set to true here, so the constructor's null checks never throw.
    assertionsDisabled = true;
  }

  public FavouredMePresenter_Factory(
      dagger.MembersInjector<FavouredMePresenter> membersInjector,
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
  public FavouredMePresenter get() {
    // MembersInjectors.injectMembers runs the injector on the new presenter and returns that same
    // presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new FavouredMePresenter(dataManagerProvider.get()));
  }

  public static dagger.internal.Factory<FavouredMePresenter> create(
      dagger.MembersInjector<FavouredMePresenter> membersInjector,
      javax.inject.Provider<DataManager> dataManagerProvider) {
    return new FavouredMePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
