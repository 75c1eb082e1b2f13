/*
 * Builds MainPresenter instances for dependency injection. get() takes a DataManager and an RxBus
 * from their providers, constructs a new presenter with them, and runs the members injector on it
 * before returning it. create() is a static shorthand for the constructor. Nothing is cached here,
 * so each get() yields a new presenter.
 */
package rendatia.com.trueallowance.ui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<RxBus> rxBusProvider;

  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  public MainPresenter_Factory(MembersInjector<MainPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider, Provider<RxBus> rxBusProvider) {
    assert $assertionsOff || membersInjector != null;
    this.membersInjector = membersInjector;
    assert $assertionsOff || dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert $assertionsOff || rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public MainPresenter get() {
    // Constructor injection happens first and member injection second, so the members injector
    // always receives a fully constructed presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MainPresenter(dataManagerProvider.get(), rxBusProvider.get()));
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> rxBusProvider) {
    return new MainPresenter_Factory(membersInjector, dataManagerProvider, rxBusProvider);
  }
}
