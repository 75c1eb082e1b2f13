/*
 * Creates MyGalleryVideoPresenter instances for Dagger. Each get() takes a DataManager and an
 * RxBus from their providers, builds a new presenter and runs the members injector on it before
 * returning it.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_video;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class MyGalleryVideoPresenter_Factory implements Factory<MyGalleryVideoPresenter> {
  private final MembersInjector<MyGalleryVideoPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<RxBus> helperProvider;

  public MyGalleryVideoPresenter_Factory(
      MembersInjector<MyGalleryVideoPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> helperProvider) {
    // These asserts run only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public MyGalleryVideoPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new MyGalleryVideoPresenter(dataManagerProvider.get(), helperProvider.get()));
  }

  /**
   * A static entry point that does the same as calling the constructor directly.
   */
  public static Factory<MyGalleryVideoPresenter> create(
      MembersInjector<MyGalleryVideoPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> helperProvider) {
    return new MyGalleryVideoPresenter_Factory(membersInjector, dataManagerProvider, helperProvider);
  }
}
