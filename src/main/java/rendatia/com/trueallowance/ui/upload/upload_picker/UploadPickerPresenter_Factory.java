/*
 * Builds UploadPickerPresenter for Dagger: get() takes a DataManager from its provider, passes it
 * to the constructor and then runs the members injector on the new instance. Each get() call
 * builds a new presenter. The asserts check their arguments only when assertions are enabled.
 */
package rendatia.com.trueallowance.ui.upload.upload_picker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;

import javax.inject.Provider;

public final class UploadPickerPresenter_Factory implements Factory<UploadPickerPresenter> {
  private final MembersInjector<UploadPickerPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public UploadPickerPresenter_Factory(
      MembersInjector<UploadPickerPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public UploadPickerPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new UploadPickerPresenter(dataManagerProvider.get()));
  }

  public static Factory<UploadPickerPresenter> create(
      MembersInjector<UploadPickerPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new UploadPickerPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
