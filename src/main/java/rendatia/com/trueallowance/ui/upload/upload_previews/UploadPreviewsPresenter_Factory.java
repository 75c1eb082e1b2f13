/*
 * Builds UploadPreviewsPresenter for Dagger. Each get() takes a data manager and event bus from
 * their providers, calls the presenter's injectable constructor, and then passes the new instance
 * through the members injector. The static create method is how the component obtains the factory.
 * Whether one presenter is shared depends on how the component wraps this factory.
 */
package rendatia.com.trueallowance.ui.upload.upload_previews;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class UploadPreviewsPresenter_Factory implements Factory<UploadPreviewsPresenter> {
  private final MembersInjector<UploadPreviewsPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<RxBus> eventBusProvider;

  public UploadPreviewsPresenter_Factory(
      MembersInjector<UploadPreviewsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> eventBusProvider) {
    // These checks only run when Java assertions are enabled; otherwise a null provider fails
    // later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public UploadPreviewsPresenter get() {
    // Creates a new presenter on each call, so each injected fragment gets its own unless scoping
    // is applied outside this class.
    return MembersInjectors.injectMembers(
        membersInjector, new UploadPreviewsPresenter(dataManagerProvider.get(), eventBusProvider.get()));
  }

  public static Factory<UploadPreviewsPresenter> create(
      MembersInjector<UploadPreviewsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<RxBus> eventBusProvider) {
    return new UploadPreviewsPresenter_Factory(
        membersInjector, dataManagerProvider, eventBusProvider);
  }
}
