/*
 * Builds LoginPresenter instances for dagger: each get() delegates to createInstance, which
 * constructs a new presenter from the current DataManager and AppPreferences providers and then
 * passes it through the members injector before returning it.
 */
package rendatia.com.trueallowance.ui.sign_in.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.local.AppPreferences;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;
  
  private final Provider<DataManager> dataManagerProvider;
  
  private final Provider<AppPreferences> preferencesHelperProvider;
  
  public LoginPresenter_Factory (MembersInjector<LoginPresenter> membersInjector, Provider<DataManager> dataManagerProvider, Provider<AppPreferences> preferencesHelperProvider) {    
    // These asserts run only with assertions enabled; otherwise a null provider fails at the first
    // get().
    assert membersInjector != null;  
    this.membersInjector = membersInjector;  
    assert dataManagerProvider != null;  
    this.dataManagerProvider = dataManagerProvider;  
    assert preferencesHelperProvider != null;  
    this.preferencesHelperProvider = preferencesHelperProvider;
}

@Override
  public LoginPresenter get() {    
  return createInstance();
}

/**
 * Constructor arguments are fetched in parameter order, DataManager first, so providers with side
 * effects run in that order.
 */
public LoginPresenter createInstance() {    return MembersInjectors.injectMembers(membersInjector, new LoginPresenter(dataManagerProvider.get(), preferencesHelperProvider.get()));
  }

  /** Creates a factory for {@link LoginPresenter}. */  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector, Provider<DataManager> dataManagerProvider, Provider<AppPreferences> preferencesHelperProvider) {    return new LoginPresenter_Factory (membersInjector, dataManagerProvider, preferencesHelperProvider);
}
}
