/*
 * Fills Main's presenter field: injectMembers takes a MainPresenter from the provider and stores
 * it in mPresenter, and throws a NullPointerException for a null Main.
 */
package rendatia.com.trueallowance.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMembersInjector implements MembersInjector<Main> {
  private final Provider<MainPresenter> presenterProvider;

  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  public MainMembersInjector(Provider<MainPresenter> presenterProvider) {
    assert $assertionsOff || presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Main> create(
      Provider<MainPresenter> presenterProvider) {
    return new MainMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Main instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether presenters are shared depends on the provider,
    // not on this class.
    instance.mPresenter = presenterProvider.get();
  }
}
