/*
 * Builds TravelsPresenter instances. Each get() call pulls a DataManager and an RxBus from their
 * providers, constructs a fresh presenter, runs it through the members injector and returns it.
 * Nothing is cached, so two calls yield two presenters with separate subscription sets.
 */
package rendatia.com.trueallowance.ui.travel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class TravelsPresenter_Factory implements Factory<TravelsPresenter> {
  private final MembersInjector<TravelsPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<RxBus> rxBusProvider;

  public TravelsPresenter_Factory(
      MembersInjector<TravelsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> rxBusProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider is stored
    // and fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public TravelsPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new TravelsPresenter(dataManagerProvider.get(), rxBusProvider.get()));
  }

  public static Factory<TravelsPresenter> create(
      MembersInjector<TravelsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> rxBusProvider) {
    return new TravelsPresenter_Factory(membersInjector, dataManagerProvider, rxBusProvider);
  }
}
