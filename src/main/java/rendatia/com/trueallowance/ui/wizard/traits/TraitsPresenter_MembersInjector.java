/*
 * Sets the presenter field of a Traits instance to a TraitsPresenter from the provider, after
 * rejecting a null instance with a NullPointerException.
 */
package rendatia.com.trueallowance.ui.wizard.traits;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TraitsPresenter_MembersInjector implements MembersInjector<Traits> {
  private final Provider<TraitsPresenter> presenterProvider;

  private static final boolean $assertionsOff = true;

  public TraitsPresenter_MembersInjector(Provider<TraitsPresenter> presenterProvider) {
    if (!$assertionsOff) {
      if (presenterProvider == null) {
        throw new AssertionError();
      }
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Traits> create(
      Provider<TraitsPresenter> presenterProvider) {
    return new TraitsPresenter_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Traits instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether instances are shared depends on
    // that provider.
    instance.presenter = presenterProvider.get();
  }

}
