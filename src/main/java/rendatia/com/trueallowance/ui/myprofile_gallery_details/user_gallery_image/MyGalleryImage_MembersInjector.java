/*
 * Dagger members injector for MyGalleryImage. Each injectMembers call sets the fragment's
 * package-private presenter field from the provider. A null fragment throws NullPointerException
 * before the provider is asked.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_image;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGalleryImage_MembersInjector implements MembersInjector<MyGalleryImage> {
  private final Provider<MyGalleryImagePresenter> presenterProvider;

  public MyGalleryImage_MembersInjector(Provider<MyGalleryImagePresenter> presenterProvider) {
    // The assert fires only with assertions enabled, so a null provider otherwise fails at
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyGalleryImage> create(
      Provider<MyGalleryImagePresenter> presenterProvider) {
    return new MyGalleryImage_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyGalleryImage instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
