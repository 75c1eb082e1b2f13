/*
 * Dagger members injector that writes EditProfile's package-private presenter field from the given
 * provider. A null activity throws before the provider is asked.
 */
package rendatia.com.trueallowance.ui.edit_profile;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets EditProfile.presenter, asking the provider once per injectMembers call.
 */
public final class EditProfile_MembersInjector implements MembersInjector<EditProfile> {
  private final Provider<EditProfilePresenter> presenterProvider;

  public EditProfile_MembersInjector(Provider<EditProfilePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditProfile> create(Provider<EditProfilePresenter> presenterProvider) {
    return new EditProfile_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditProfile instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's scope decides whether each injection gets a new presenter or a shared one.
    instance.presenter = presenterProvider.get();
  }
}
