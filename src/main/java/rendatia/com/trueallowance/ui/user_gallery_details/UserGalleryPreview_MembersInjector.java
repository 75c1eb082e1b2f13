/*
 * Fills UserGalleryPreview's presenter and reportOptions fields from two providers. Each
 * injectMembers call takes a new get() from each provider, so the providers' scoping decides
 * whether instances are shared between activities.
 */
package rendatia.com.trueallowance.ui.user_gallery_details;

import dagger.MembersInjector;

import rendatia.com.trueallowance.util.DialogOptionAdapter;

import javax.inject.Provider;

public final class UserGalleryPreview_MembersInjector implements MembersInjector<UserGalleryPreview> {
  private final Provider<UserGalleryPresenter> presenterProvider;

  private final Provider<DialogOptionAdapter> reportOptionsProvider;

  public UserGalleryPreview_MembersInjector(
      Provider<UserGalleryPresenter> presenterProvider,
      Provider<DialogOptionAdapter> reportOptionsProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert reportOptionsProvider != null;
    this.reportOptionsProvider = reportOptionsProvider;
  }

  public static MembersInjector<UserGalleryPreview> create(
      Provider<UserGalleryPresenter> presenterProvider,
      Provider<DialogOptionAdapter> reportOptionsProvider) {
    return new UserGalleryPreview_MembersInjector(presenterProvider, reportOptionsProvider);
  }

  @Override
  public void injectMembers(UserGalleryPreview instance) {
    // A null target is rejected up front with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.reportOptions = reportOptionsProvider.get();
  }
}
