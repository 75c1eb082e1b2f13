/*
 * Fills the presenter field of a UserGalleryVideo from a Provider. injectMembers rejects a null
 * instance and asks the provider for a value on each call.
 */
package rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserGalleryVideo_MembersInjector implements MembersInjector<UserGalleryVideo> {
  private final Provider<UserGalleryVideoPresenter> presenterProvider;

  public UserGalleryVideo_MembersInjector(Provider<UserGalleryVideoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserGalleryVideo> create(
      Provider<UserGalleryVideoPresenter> presenterProvider) {
    return new UserGalleryVideo_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserGalleryVideo instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // presenter is package-private, which lets this class in the same package assign it directly.
    instance.presenter = presenterProvider.get();
  }
}
