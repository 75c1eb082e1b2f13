/*
 * Builds SendEmailPresenter objects. Each get() takes a DataManager from its provider, calls the
 * constructor, and then passes the new object through the members injector. Both dependencies are
 * required at construction but are checked only by assertions, and create() is a static shorthand
 * for the constructor.
 */
package rendatia.com.trueallowance.ui.forgot_password.send_email;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;

import javax.inject.Provider;

public final class SendEmailPresenter_Factory implements Factory<SendEmailPresenter> {
  private final MembersInjector<SendEmailPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public SendEmailPresenter_Factory(
      MembersInjector<SendEmailPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SendEmailPresenter get() {  
    // Constructor injection runs first, then field injection, and the injected presenter is
    // returned.
    return MembersInjectors.injectMembers(membersInjector, new SendEmailPresenter(dataManagerProvider.get()));  }

  public static Factory<SendEmailPresenter> create(MembersInjector<SendEmailPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {  
      return new SendEmailPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
