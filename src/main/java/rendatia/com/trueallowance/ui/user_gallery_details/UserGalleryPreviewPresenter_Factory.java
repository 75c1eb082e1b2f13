/*
 * Creates UserGalleryPresenter instances for Dagger. Each get() takes a DataManager and an RxBus
 * from its providers and builds the presenter with them. Only after that does the members injector
 * fill the presenter's injected members, so those members are not yet set while the constructor
 * runs.
 */
package rendatia.com.trueallowance.ui.user_gallery_details;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class UserGalleryPreviewPresenter_Factory implements Factory<UserGalleryPresenter> {
  private final MembersInjector<UserGalleryPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * Supplies the RxBus that is passed as the presenter's second constructor argument.
   */
  private final Provider<RxBus> schedulerProvider;

  public UserGalleryPreviewPresenter_Factory(
      MembersInjector<UserGalleryPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> schedulerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UserGalleryPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserGalleryPresenter(dataManagerProvider.get(), schedulerProvider.get()));
  }

  /**
   * Static entry point that builds the factory; it adds no checks beyond the constructor's
   * assertions.
   */
  public static Factory<UserGalleryPresenter> create(
      MembersInjector<UserGalleryPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> schedulerProvider) {
    return new UserGalleryPreviewPresenter_Factory(membersInjector, dataManagerProvider, schedulerProvider);
  }
}
