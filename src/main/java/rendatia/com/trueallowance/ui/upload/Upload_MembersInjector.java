/*
 * Fills the injectable field of an Upload activity: on each injectMembers call it asks the stored
 * provider for a presenter and stores it in the activity's presenter field.
 */
package rendatia.com.trueallowance.ui.upload;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Upload_MembersInjector implements MembersInjector<Upload> {
  private final Provider<UploadPresenter> presenterProvider;

  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  public Upload_MembersInjector(Provider<UploadPresenter> presenterProvider) {
    if (!$assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Upload> create(Provider<UploadPresenter> presenterProvider) {

    return new rendatia.com.trueallowance.ui.upload.Upload_MembersInjector(presenterProvider);

  }

  @Override
  public void injectMembers(Upload instance) {

    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.presenter = presenterProvider.get();

  }

}
