/*
 * Dagger factory for MyGalleryImagePresenter. Each get() builds a new presenter from the current
 * DataManager and RxBus providers, then runs the members injector on it before returning it.
 * create is a static shorthand for the constructor with the same three arguments.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_image;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class MyGalleryImagePresenter_Factory
    implements Factory<MyGalleryImagePresenter> {
  private final MembersInjector<MyGalleryImagePresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<RxBus> rxBusProvider;

  public MyGalleryImagePresenter_Factory(
      MembersInjector<MyGalleryImagePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> rxBusProvider) {
    // The null checks are asserts, active only when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public MyGalleryImagePresenter get() {
    // Nothing is cached here, so every get() returns a distinct presenter unless a surrounding
    // scope caches this factory's output.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MyGalleryImagePresenter(dataManagerProvider.get(), rxBusProvider.get()));
  }

  public static Factory<MyGalleryImagePresenter> create(
      MembersInjector<MyGalleryImagePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> rxBusProvider) {
    return new MyGalleryImagePresenter_Factory(
        membersInjector, dataManagerProvider, rxBusProvider);
  }
}
