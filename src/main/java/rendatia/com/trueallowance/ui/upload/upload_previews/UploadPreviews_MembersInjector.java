/*
 * Fills the fragment's injected fields: one presenter and two adapters, each taken from its
 * provider.
 */
package rendatia.com.trueallowance.ui.upload.upload_previews;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadPreviews_MembersInjector implements MembersInjector<UploadPreviews> {
  private final Provider<UploadPreviewsPresenter> presenterProvider;
  private final Provider<UploadPreviews_Adapter> adapterProvider;

  public UploadPreviews_MembersInjector(Provider<UploadPreviewsPresenter> presenterProvider, Provider<UploadPreviews_Adapter> adapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<UploadPreviews> create(
      Provider<UploadPreviewsPresenter> presenterProvider, Provider<UploadPreviews_Adapter> adapterProvider) {
    return new UploadPreviews_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(UploadPreviews instance) {
    if (instance == null) {
      // Injecting into a null instance fails straight away instead of on the first field.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    // The provider is called once per field, so the public and private grids get separate adapters
    // whenever it returns a new one each time, as the adapter factory's get() does.
    instance.publicAdapter = adapterProvider.get();
    instance.privateAdapter = adapterProvider.get();
  }
}
