/*
 * Creates MyGalleryPresenter instances for Dagger. Each get() takes a DataManager and an RxBus
 * from the stored providers and passes them to the presenter's constructor. It then runs the
 * members injector on the new object before returning it. create() builds the factory once from
 * these three dependencies, and a component can then call get() whenever it needs a presenter.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class MyGalleryPreviewPresenter_Factory implements Factory<MyGalleryPresenter> {
  private final MembersInjector<MyGalleryPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<RxBus> rxBusProvider;

  public MyGalleryPreviewPresenter_Factory(
      MembersInjector<MyGalleryPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> rxBusProvider) {
    // These checks run only when assertions are enabled. Without them a null argument is stored
    // and fails only later, when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public MyGalleryPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new MyGalleryPresenter(dataManagerProvider.get(), rxBusProvider.get()));
  }

  public static Factory<MyGalleryPresenter> create(
      MembersInjector<MyGalleryPresenter> membersInjector, Provider<DataManager> dataManagerProvider, Provider<RxBus> rxBusProvider) {
    return new MyGalleryPreviewPresenter_Factory(membersInjector, dataManagerProvider, rxBusProvider);
  }
}
