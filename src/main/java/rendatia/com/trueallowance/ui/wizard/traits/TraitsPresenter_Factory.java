/*
 * Builds TraitsPresenter instances for injection. Each get call takes a DataManager and an RxBus
 * from their providers, constructs a new presenter and runs the members injector on it before
 * returning it.
 */
package rendatia.com.trueallowance.ui.wizard.traits;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class TraitsPresenter_Factory implements Factory<TraitsPresenter> {
  private final MembersInjector<TraitsPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * Constant true, so every null check in the constructor is skipped and the arguments are stored
   * as given.
   */
  private static final boolean $assertionsOff = true;

  public TraitsPresenter_Factory(MembersInjector<TraitsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider, Provider<RxBus> rxBusProvider) {
    if (!$assertionsOff) {
      if (membersInjector == null) {
        throw new AssertionError();
      }
    }
    this.membersInjector = membersInjector;
    if (!$assertionsOff) {
      if (dataManagerProvider == null) {
        throw new AssertionError();
      }
    }
    this.dataManagerProvider = dataManagerProvider;
    if (!$assertionsOff) {
      if (rxBusProvider == null) {
        throw new AssertionError();
      }
    }
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public TraitsPresenter get() {
    // A new presenter is built on every call; this factory keeps no instance.
    return MembersInjectors.injectMembers(membersInjector, new TraitsPresenter(dataManagerProvider.get(), rxBusProvider.get()));
  }

  public static Factory<TraitsPresenter> create(
      MembersInjector<TraitsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider, Provider<RxBus> rxBusProvider) {
    return new TraitsPresenter_Factory(membersInjector, dataManagerProvider, rxBusProvider);
  }
}
