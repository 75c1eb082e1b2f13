/*
 * Builds a Purchase_Adapter for Dagger. Each get() asks the activity provider for a BaseActivity,
 * constructs the adapter with it, runs the members injector on the new instance and returns it.
 */
package rendatia.com.trueallowance.ui.purchase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.ui.base.BaseActivity;

import javax.inject.Provider;

public final class PurchaseAdapter_Factory implements Factory<Purchase_Adapter> {
  private final MembersInjector<Purchase_Adapter> adapterMembersInjector;
  private final Provider<BaseActivity> activityProvider;

  public PurchaseAdapter_Factory(
      MembersInjector<Purchase_Adapter> adapterMembersInjector, Provider<BaseActivity> activityProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert adapterMembersInjector != null;
    this.adapterMembersInjector = adapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public Purchase_Adapter get() {
    return MembersInjectors.injectMembers(adapterMembersInjector, new Purchase_Adapter(activityProvider.get()));
  }

  /**
   * Static entry point that wraps the two providers; no adapter is built until get() is called.
   */
  public static Factory<Purchase_Adapter> create(
      MembersInjector<Purchase_Adapter> adapterMembersInjector, Provider<BaseActivity> activityProvider) {
    return new PurchaseAdapter_Factory(adapterMembersInjector, activityProvider);
  }
}
