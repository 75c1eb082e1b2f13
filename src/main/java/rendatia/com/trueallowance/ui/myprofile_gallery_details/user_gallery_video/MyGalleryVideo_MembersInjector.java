/*
 * Fills MyGalleryVideo's presenter field from a provider, taking a new value from the provider on
 * each injectMembers call.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGalleryVideo_MembersInjector implements MembersInjector<MyGalleryVideo> {
  private final Provider<MyGalleryVideoPresenter> presenterProvider;

  public MyGalleryVideo_MembersInjector(Provider<MyGalleryVideoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyGalleryVideo> create(
      Provider<MyGalleryVideoPresenter> presenterProvider) {
    return new MyGalleryVideo_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyGalleryVideo instance) {
    // A null target fails here with an explicit message, rather than at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
