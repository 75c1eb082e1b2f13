/*
 * Builds a new MyProfilePresenter on each get call. get delegates to b, which takes one
 * DataManager and one RxBus from the providers, passes them to the constructor, and runs the
 * members injector on the result before returning it. create is a static shortcut to the
 * constructor.
 */
package rendatia.com.trueallowance.ui.myprofile;

import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

public final class MyProfilePresenter_Factory implements dagger.internal.Factory<MyProfilePresenter> {
  private final dagger.MembersInjector<MyProfilePresenter> membersInjector;

  private final javax.inject.Provider<DataManager> dataManagerProvider;

  private final javax.inject.Provider<RxBus> profileStoreProvider;

  // Null checks below are compiled out.
  private static final boolean assertionsDisabled = true;

  @Override
  public MyProfilePresenter get() {
    return b();
  }

  public MyProfilePresenter_Factory(dagger.MembersInjector<MyProfilePresenter> b,
      javax.inject.Provider<DataManager> c,
      javax.inject.Provider<RxBus> d) {
    // Because assertionsDisabled is true, each check short-circuits before the null test, so any
    // argument, null included, is stored as given.
    if (!assertionsDisabled && b == null) {
      throw new AssertionError();
    }
    this.membersInjector = b;
    if (!assertionsDisabled && c == null) {
      throw new AssertionError();
    }
    this.dataManagerProvider = c;
    if (!assertionsDisabled && d == null) {
      throw new AssertionError();
    }
    this.profileStoreProvider = d;
  }

  /**
   * The providers are queried on every call, so each presenter gets whatever instances they hand
   * out at that moment.
   */
  public MyProfilePresenter b() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new MyProfilePresenter(dataManagerProvider.get(), profileStoreProvider.get()));
  }

  public static dagger.internal.Factory<MyProfilePresenter> create(
      dagger.MembersInjector<MyProfilePresenter> b,
      javax.inject.Provider<DataManager> c,
      javax.inject.Provider<RxBus> d) {
    return new MyProfilePresenter_Factory(b, c, d);
  }
}
