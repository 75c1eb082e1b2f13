/*
 * Dagger factory for PurchasePresenter. get() pulls a DataManager and an RxBus from their
 * providers, calls the presenter's injectable constructor with them, then passes the new object
 * through the members injector before returning it. create() builds the factory from the three
 * providers.
 */
package rendatia.com.trueallowance.ui.purchase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class PurchasePresenter_MembersInjector implements Factory<PurchasePresenter> {
  private final MembersInjector<PurchasePresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;
  /**
   * Supplies the second constructor argument, which the presenter stores in its schedulers field.
   */
  private final Provider<RxBus> schedulerProvider;

  public PurchasePresenter_MembersInjector(
      MembersInjector<PurchasePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> schedulerProvider) {
    // Null checks that take effect only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PurchasePresenter get() {
    // Arguments follow the PurchasePresenter(DataManager, RxBus) order, and each get() constructs
    // a new presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new PurchasePresenter(dataManagerProvider.get(), schedulerProvider.get()));
  }

  public static Factory<PurchasePresenter> create(
      MembersInjector<PurchasePresenter> membersInjector, Provider<DataManager> dataManagerProvider, Provider<RxBus> schedulerProvider) {
    return new PurchasePresenter_MembersInjector(membersInjector, dataManagerProvider, schedulerProvider);
  }
}
