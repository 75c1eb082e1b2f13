/*
 * A Dagger Factory that builds UserGalleryVideoPresenter from the DataManager and RxBus providers,
 * then runs the members injector on the new instance.
 */
package rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_video;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class UserGalleryVideoPresenter_Factory implements Factory<UserGalleryVideoPresenter> {
  private final MembersInjector<UserGalleryVideoPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<RxBus> rxBusProvider;

  public UserGalleryVideoPresenter_Factory(
      MembersInjector<UserGalleryVideoPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> rxBusProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise null providers are stored
    // as they are.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public UserGalleryVideoPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserGalleryVideoPresenter(dataManagerProvider.get(), rxBusProvider.get()));
  }

  /**
   * Static entry point that only wraps the three arguments in a new factory.
   */
  public static Factory<UserGalleryVideoPresenter> create(
      MembersInjector<UserGalleryVideoPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> rxBusProvider) {
    return new UserGalleryVideoPresenter_Factory(membersInjector, dataManagerProvider, rxBusProvider);
  }
}
