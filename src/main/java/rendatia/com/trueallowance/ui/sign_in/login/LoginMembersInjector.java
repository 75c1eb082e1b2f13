/*
 * Fills Login's presenter field from a provider; the constructor and create both just store the
 * provider, and each injectMembers call assigns whatever that provider supplies.
 */
package rendatia.com.trueallowance.ui.sign_in.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginMembersInjector implements MembersInjector<Login> {
  private final Provider<LoginPresenter> presenterProvider;
  
  public LoginMembersInjector (Provider<LoginPresenter> presenterProvider) {    
    // This check runs only when assertions are enabled.
    assert presenterProvider != null;  
    this.presenterProvider = presenterProvider;
}

public static MembersInjector<Login> create(Provider<LoginPresenter> presenterProvider) {    return new LoginMembersInjector (presenterProvider);
}

@Override
  public void injectMembers(Login instance) {    if (instance == null) {      throw new NullPointerException("Cannot inject members into a null reference");
    }    instance.presenter = presenterProvider.get();
}
}
