/*
 * Fills the presenter and adapter fields of a Purchase activity from two providers. The activity
 * reads both fields in onCreate right after its component injection call, so this must have run by
 * then.
 */
package rendatia.com.trueallowance.ui.purchase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseMembersInjector implements MembersInjector<Purchase> {
  private final Provider<PurchasePresenter> presenterProvider;
  private final Provider<Purchase_Adapter> adapterProvider;

  public PurchaseMembersInjector(
      Provider<PurchasePresenter> presenterProvider,
      Provider<Purchase_Adapter> adapterProvider
) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<Purchase> create(
      Provider<PurchasePresenter> presenterProvider,
      Provider<Purchase_Adapter> adapterProvider
    ) {
    return new PurchaseMembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(Purchase instance) {
    // A null activity is rejected before either provider is asked, so no presenter or adapter is
    // created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again; whether that yields a new or a shared object depends on
    // how the provider is scoped.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }

}
