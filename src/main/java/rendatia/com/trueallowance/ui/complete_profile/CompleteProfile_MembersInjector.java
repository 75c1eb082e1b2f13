/*
 * Fills the presenter field of a CompleteProfile activity from a stored Provider. injectMembers
 * throws NullPointerException for a null activity. Otherwise each call takes a presenter from the
 * provider, so whether that presenter is new or shared depends on the provider. create wraps a
 * provider in a new injector.
 */
package rendatia.com.trueallowance.ui.complete_profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteProfile_MembersInjector implements MembersInjector<CompleteProfile> {
  private final Provider<CompleteProfilePresenter> presenterProvider;

  public CompleteProfile_MembersInjector(Provider<CompleteProfilePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompleteProfile> create(
      Provider<CompleteProfilePresenter> presenterProvider) {
    return new CompleteProfile_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompleteProfile instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
