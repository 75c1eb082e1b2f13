/*
 * Fills the presenter field of a UserGalleryImage instance with a value from the held Provider
 * each time injectMembers runs.
 */
package rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_image;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserGalleryImage_MembersInjector implements MembersInjector<UserGalleryImage> {
  private final Provider<UserGalleryPresenter> presenterProvider;

  public UserGalleryImage_MembersInjector(Provider<UserGalleryPresenter> presenterProvider) {
    // Java runs asserts only when assertions are enabled; otherwise a null provider fails later,
    // at injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserGalleryImage> create(
      Provider<UserGalleryPresenter> presenterProvider) {
    return new UserGalleryImage_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserGalleryImage instance) {
    // A null fragment fails with a NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
