/*
 * Builds a new ResetPasswordPresenter on each get call. It takes a DataManager from its provider,
 * calls the package-private injected constructor, and then runs the members injector on the new
 * object before returning it. create is a static shortcut for the constructor. $assertionsOff is
 * always true, so the null asserts on both constructor arguments never fail.
 */
package rendatia.com.trueallowance.ui.forgot_password.reset_password;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;

import javax.inject.Provider;

public final class ResetPasswordPresenter_Factory implements Factory<ResetPasswordPresenter> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }
  
  private final MembersInjector<ResetPasswordPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public ResetPasswordPresenter_Factory(MembersInjector<ResetPasswordPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null || $assertionsOff;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null || $assertionsOff;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override 
  public ResetPasswordPresenter get() {
    // Members are injected only after construction, because the constructor needs the DataManager
    // first.
    return MembersInjectors.injectMembers(membersInjector, new ResetPasswordPresenter(dataManagerProvider.get()));
  }

  public static Factory<ResetPasswordPresenter> create(MembersInjector<ResetPasswordPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new ResetPasswordPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
