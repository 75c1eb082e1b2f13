/*
 * Builds an UploadPreviews_Adapter for Dagger. Each get() takes the current activity and event bus
 * from their providers, constructs a new adapter, then passes it through the members injector
 * before returning it. The static create method is the entry point the component uses to obtain
 * this factory.
 */
package rendatia.com.trueallowance.ui.upload.upload_previews;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.ui.base.BaseActivity;

import javax.inject.Provider;

public final class UploadPreviewsAdapter_Factory implements Factory<UploadPreviews_Adapter> {
  private final MembersInjector<UploadPreviews_Adapter>
      membersInjectorAdapter;
  private final Provider<BaseActivity> contextProvider;
  private final Provider<RxBus> eventBusProvider;

  public UploadPreviewsAdapter_Factory(
      MembersInjector<UploadPreviews_Adapter> membersInjectorAdapter,
      Provider<BaseActivity> contextProvider,
      Provider<RxBus> eventBusProvider) {
    // These asserts only run when Java assertions are enabled, so a null provider can otherwise
    // pass unnoticed until get().
    assert membersInjectorAdapter != null;
    this.membersInjectorAdapter = membersInjectorAdapter;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public UploadPreviews_Adapter get() {
    // A new adapter is built on every call; any sharing depends on how the component wraps this
    // factory.
    return MembersInjectors.injectMembers(
        membersInjectorAdapter,
        new UploadPreviews_Adapter(contextProvider.get(), eventBusProvider.get()));
  }

  /**
   * Same arguments as the constructor; exists so callers need not use new.
   */
  public static Factory<UploadPreviews_Adapter> create(
      MembersInjector<UploadPreviews_Adapter> membersInjectorAdapter,
      Provider<BaseActivity> contextProvider,
      Provider<RxBus> eventBusProvider) {
    return new UploadPreviewsAdapter_Factory(
        membersInjectorAdapter, contextProvider, eventBusProvider);
  }
}
