/*
 * Builds a FilterPresenter on each get call by taking one value from each of the bus and
 * data-manager providers, passing them to the constructor, and then running the members injector
 * over the new object before returning it.
 */
package rendatia.com.trueallowance.ui.main.filter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class FilterPresenterFactory implements Factory<FilterPresenter> {
  private final MembersInjector<FilterPresenter> membersInjector;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<DataManager> dataManagerProvider;

  public FilterPresenterFactory(MembersInjector<FilterPresenter> membersInjector,
      Provider<RxBus> rxBusProvider,
      Provider<DataManager> dataManagerProvider) {  
    // These asserts run only when Java assertions are enabled, so a null provider can pass here
    // and fail later at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FilterPresenter get() {  
    // Constructor injection runs first, so the members injector sees a fully built presenter; the
    // bus provider is asked before the data-manager provider.
    return MembersInjectors.injectMembers(membersInjector, new FilterPresenter(rxBusProvider.get(), dataManagerProvider.get()));
  }

  public static Factory<FilterPresenter> create(MembersInjector<FilterPresenter> membersInjector,
      Provider<RxBus> rxBusProvider,
      Provider<DataManager> dataManagerProvider) {  
    return new FilterPresenterFactory(membersInjector, rxBusProvider, dataManagerProvider);
  }
}
