/*
 * Builds EditProfilePresenter for Dagger: get() delegates to createPresenter, which constructs the
 * presenter with a DataManager taken from the provider on each call and then runs the members
 * injector on it. The static create method is how a component obtains this factory.
 */
package rendatia.com.trueallowance.ui.edit_profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;

import javax.inject.Provider;

public final class EditProfilePresenter_Factory implements Factory {
  private final MembersInjector<EditProfilePresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  @Override
  public Object get() {
    return createPresenter();
  }
  
  public EditProfilePresenter_Factory(
      MembersInjector<EditProfilePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public EditProfilePresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector, new EditProfilePresenter(dataManagerProvider.get()));
  }

  public static Factory<EditProfilePresenter> create(
      MembersInjector<EditProfilePresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new EditProfilePresenter_Factory(membersInjector, dataManagerProvider);
  }
}
