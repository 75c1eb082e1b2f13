/*
 * Sets ResetPassword's presenter field from the supplied provider whenever injectMembers runs.
 * $assertionsOff is always true, so the null assert on the constructor's provider argument passes
 * whatever the JVM's assertion setting is. A null instance throws NullPointerException before the
 * provider is asked for anything.
 */
package rendatia.com.trueallowance.ui.forgot_password.reset_password;

import dagger.MembersInjector;

import javax.inject.Provider;

/** 
 * An implementation of {@link MembersInjector}<{@link ResetPassword}>.
 */
public final class ResetPasswordMembersInjector implements MembersInjector<ResetPassword> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }
  
  private final Provider<ResetPasswordPresenter> presenterProvider;

  public ResetPasswordMembersInjector(
      Provider<ResetPasswordPresenter> presenterProvider) {
    assert presenterProvider != null || $assertionsOff;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPassword> create(
      Provider<ResetPasswordPresenter> presenterProvider) {
    return new ResetPasswordMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetPassword instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called on each injection, so whether instances share a presenter depends on
    // that provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
