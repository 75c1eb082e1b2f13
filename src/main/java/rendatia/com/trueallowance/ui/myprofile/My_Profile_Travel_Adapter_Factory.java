/*
 * Builds a new My_Profile_Travel_Adapter on each get call. get delegates to b, which takes a
 * BaseActivity and an RxBus from the providers, constructs the adapter with them in that order,
 * and runs the members injector on it before returning. create wraps the constructor for static
 * use.
 */
package rendatia.com.trueallowance.ui.myprofile;

import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.ui.base.BaseActivity;

public final class My_Profile_Travel_Adapter_Factory implements dagger.internal.Factory<My_Profile_Travel_Adapter> {
  private final dagger.MembersInjector<My_Profile_Travel_Adapter> membersInjector;

  private final javax.inject.Provider<BaseActivity> contextProvider;

  private final javax.inject.Provider<RxBus> profileStoreProvider;

  // Null checks below are compiled out.
  private static final boolean assertionsDisabled = true;

  @Override
  public My_Profile_Travel_Adapter get() {
    return b();
  }

  public My_Profile_Travel_Adapter_Factory(dagger.MembersInjector<My_Profile_Travel_Adapter> b,
      javax.inject.Provider<BaseActivity> c,
      javax.inject.Provider<RxBus> d) {
    // With assertionsDisabled true these checks never throw, so the fields take the arguments
    // exactly as passed, null or not.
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

  /**
   * Both providers are read anew on each call, so every adapter receives the instances they supply
   * at that moment.
   */
  public My_Profile_Travel_Adapter b() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new My_Profile_Travel_Adapter(contextProvider.get(), profileStoreProvider.get()));
  }

  public static dagger.internal.Factory<My_Profile_Travel_Adapter> create(
      dagger.MembersInjector<My_Profile_Travel_Adapter> b,
      javax.inject.Provider<BaseActivity> c,
      javax.inject.Provider<RxBus> d) {
    return new My_Profile_Travel_Adapter_Factory(b, c, d);
  }
}
