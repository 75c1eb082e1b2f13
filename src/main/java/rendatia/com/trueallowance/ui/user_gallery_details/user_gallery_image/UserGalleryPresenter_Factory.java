/*
 * Builds UserGalleryPresenter instances for dependency injection. Each get call takes a
 * DataManager and an RxBus from their providers, passes them to the package-private constructor,
 * then runs the members injector over the new object before returning it.
 */
package rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_image;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class UserGalleryPresenter_Factory implements Factory<UserGalleryPresenter> {
  private final MembersInjector<UserGalleryPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<RxBus> dataSourceProvider;

  public UserGalleryPresenter_Factory(
      MembersInjector<UserGalleryPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> dataSourceProvider) {
    // These asserts check the arguments only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public UserGalleryPresenter get() {
    // Each call constructs a new presenter, and member injection runs only after the constructor
    // has received both dependencies.
    return MembersInjectors.injectMembers(
        membersInjector,
        new UserGalleryPresenter(
            dataManagerProvider.get(), dataSourceProvider.get()));
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static Factory<UserGalleryPresenter> create(
      MembersInjector<UserGalleryPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> dataSourceProvider) {
    return new UserGalleryPresenter_Factory(membersInjector, dataManagerProvider, dataSourceProvider);
  }
}
