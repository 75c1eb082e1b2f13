/*
 * Builds a NewestPresenter by taking a DataManager and an RxBus from their providers, passing them
 * to the constructor and then running the members injector on the new instance. Each get call
 * creates a fresh presenter, so any sharing depends on how this factory is held. When assertions
 * are enabled, the constructor checks that all three dependencies are non-null.
 */
package rendatia.com.trueallowance.ui.home.newest;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class NewestPresenter_Factory implements Factory<NewestPresenter> {
  private final MembersInjector<NewestPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<RxBus> rxBusProvider;

  public NewestPresenter_Factory(
      MembersInjector<NewestPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> rxBusProvider) {

    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public NewestPresenter get() {
    // injectMembers returns the same instance it was given, after running the injector on it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new NewestPresenter(dataManagerProvider.get(), rxBusProvider.get()));
  }

  public static Factory<NewestPresenter> create(
      MembersInjector<NewestPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> rxBusProvider) {
    return new NewestPresenter_Factory(membersInjector, dataManagerProvider, rxBusProvider);
  }
}
