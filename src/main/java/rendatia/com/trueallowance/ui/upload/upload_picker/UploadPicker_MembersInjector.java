/*
 * Fills the picker's @Inject presenter field when the activity component injects the picker in
 * onCreate.
 */
package rendatia.com.trueallowance.ui.upload.upload_picker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadPicker_MembersInjector implements MembersInjector<UploadPicker> {
  private final Provider<UploadPickerPresenter> presenterProvider;

  public UploadPicker_MembersInjector(Provider<UploadPickerPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UploadPicker> create(Provider<UploadPickerPresenter> presenterProvider) {
    return new UploadPicker_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UploadPicker instance) {
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so the picker gets whatever instance the provider
    // supplies.
    instance.presenter = presenterProvider.get();
  }
}
