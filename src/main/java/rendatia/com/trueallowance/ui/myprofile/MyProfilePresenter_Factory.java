package rendatia.com.trueallowance.ui.myprofile;

import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

/**
 * Builds a new MyProfilePresenter on every call. Each one gets values fresh from the two
 * providers.
 */
public final class MyProfilePresenter_Factory implements dagger.internal.b_2 {
  private final dagger.a_2<MyProfilePresenter> membersInjector;

  private final javax.inject.a_2<DataManager> dataManagerProvider;

  private final javax.inject.a_2<RxBus> profileStoreProvider;

  // Null checks below are compiled out.
  private static final boolean assertionsDisabled = true;

  /**
   * Returns the same as b(), a new instance per call.
   */
  @Override
  public Object a() {
    return b();
  }

  public MyProfilePresenter_Factory(dagger.a_2<MyProfilePresenter> b,
      javax.inject.a_2<DataManager> c,
      javax.inject.a_2<RxBus> d) {
    // assertionsDisabled is always true, so these checks never run and null providers are
    // accepted.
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

  public MyProfilePresenter b() {
    return MembersInjectors.a(
        membersInjector,
        new MyProfilePresenter(dataManagerProvider.a(), profileStoreProvider.a()));
  }

  /**
   * Creates a factory from the same three arguments as the constructor.
   */
  public static dagger.internal.b_2<MyProfilePresenter> a(
      dagger.a_2<MyProfilePresenter> b,
      javax.inject.a_2<DataManager> c,
      javax.inject.a_2<RxBus> d) {
    return new MyProfilePresenter_Factory(b, c, d);
  }
}
