/*
 * Sets SendEmail's presenter field from a provider, calling get() once for each injectMembers
 * call, so whether presenters are shared depends on that provider. A null target throws
 * NullPointerException instead of failing later.
 */
package rendatia.com.trueallowance.ui.forgot_password.send_email;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendEmailMembersInjector implements MembersInjector<SendEmail> {
  private final Provider<SendEmailPresenter> presenterProvider;

  public SendEmailMembersInjector(Provider<SendEmailPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SendEmail> create(Provider<SendEmailPresenter> presenterProvider) {  
      return new SendEmailMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SendEmail instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
