/*
 * Dagger members injector for MyGalleryPreview. On each injectMembers call it sets the activity's
 * presenter and optionsAdapter fields from its two providers. It writes those fields directly,
 * which works because they are package-private and this class shares their package.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details;

import dagger.MembersInjector;

import rendatia.com.trueallowance.util.DialogOptionAdapter;

import javax.inject.Provider;

public final class MyGalleryPreview_MembersInjector
    implements MembersInjector<MyGalleryPreview> {
  private final Provider<MyGalleryPresenter> presenterProvider;

  private final Provider<DialogOptionAdapter> helperProvider;

  public MyGalleryPreview_MembersInjector(
      Provider<MyGalleryPresenter> presenterProvider,
      Provider<DialogOptionAdapter> helperProvider) {
    // These asserts fire only when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<MyGalleryPreview> create(
      Provider<MyGalleryPresenter> presenterProvider,
      Provider<DialogOptionAdapter> helperProvider) {
    return new MyGalleryPreview_MembersInjector(presenterProvider, helperProvider);
  }

  @Override
  public void injectMembers(MyGalleryPreview instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on every call, so their scoping decides whether activities
    // share a presenter or adapter.
    instance.presenter = presenterProvider.get();
    instance.optionsAdapter = helperProvider.get();
  }
}
