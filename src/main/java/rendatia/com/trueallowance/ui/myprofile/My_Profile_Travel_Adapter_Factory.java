package rendatia.com.trueallowance.ui.myprofile;

import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.ui.base.BaseActivity;

/**
 * Builds a new My_Profile_Travel_Adapter on every call. Each one gets the activity and bus fresh
 * from the providers.
 */
public final class My_Profile_Travel_Adapter_Factory implements dagger.internal.b_2 {
  private final dagger.a_2<My_Profile_Travel_Adapter> membersInjector;

  private final javax.inject.a_2<BaseActivity> contextProvider;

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

  public My_Profile_Travel_Adapter_Factory(dagger.a_2<My_Profile_Travel_Adapter> b,
      javax.inject.a_2<BaseActivity> c,
      javax.inject.a_2<RxBus> d) {
    // assertionsDisabled is always true, so none of these null checks run.
    if (!assertionsDisabled && b == null) {
      throw new AssertionError();
    }
    this.membersInjector = b;
    if (!assertionsDisabled && c == null) {
      throw new AssertionError();
    }
    this.contextProvider = c;
    if (!assertionsDisabled && d == null) {
      throw new AssertionError();
    }
    this.profileStoreProvider = d;
  }

  public My_Profile_Travel_Adapter b() {
    return MembersInjectors.a(
        membersInjector,
        new My_Profile_Travel_Adapter(contextProvider.a(), profileStoreProvider.a()));
  }

  /**
   * Creates a factory from the same three arguments as the constructor.
   */
  public static dagger.internal.b_2<My_Profile_Travel_Adapter> a(
      dagger.a_2<My_Profile_Travel_Adapter> b,
      javax.inject.a_2<BaseActivity> c,
      javax.inject.a_2<RxBus> d) {
    return new My_Profile_Travel_Adapter_Factory(b, c, d);
  }
}
