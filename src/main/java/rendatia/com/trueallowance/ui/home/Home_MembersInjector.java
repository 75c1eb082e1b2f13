/*
 * Sets Home's presenter field from the supplied provider, calling get() once for each
 * injectMembers call, so whether presenters are shared depends on that provider. A null Home is
 * rejected with NullPointerException, and create() is a static shorthand.
 */
package rendatia.com.trueallowance.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Home_MembersInjector implements MembersInjector<Home> {
  private final Provider<HomePresenter> presenterProvider;

  public Home_MembersInjector(Provider<HomePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Home> create(Provider<HomePresenter> presenterProvider) {  
      return new Home_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Home instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
