/*
 * Creates NearbyPresenter instances: get builds one from the DataManager and RxBus providers, then
 * passes it through the members injector before returning it. create is a static shortcut for the
 * constructor. The providers are asked on every get call, so whether the same DataManager or RxBus
 * comes back each time depends on how they are bound.
 */
package rendatia.com.trueallowance.ui.home.nearby;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class NearbyPresenter_Factory implements Factory<NearbyPresenter> {
  private final MembersInjector<NearbyPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<RxBus> repositoryProvider;

  public NearbyPresenter_Factory(
      MembersInjector<NearbyPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> repositoryProvider) {
    // These asserts run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NearbyPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new NearbyPresenter(dataManagerProvider.get(), repositoryProvider.get()));
  }

  public static Factory<NearbyPresenter> create(
      MembersInjector<NearbyPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> repositoryProvider) {
    return new NearbyPresenter_Factory(membersInjector, dataManagerProvider, repositoryProvider);
  }
}
