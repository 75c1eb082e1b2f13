/*
 * Builds FastForwardPresenter objects for dependency injection. get calls the package-private
 * constructor with a DataManager taken from the provider on each call, then runs the members
 * injector over the new presenter before returning it. The static create method is the usual way
 * to obtain one.
 */
package rendatia.com.trueallowance.ui.fast_forward;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;

import javax.inject.Provider;

public final class FastForwardPresenter_Factory implements Factory<FastForwardPresenter> {
  private final MembersInjector<FastForwardPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public FastForwardPresenter_Factory(MembersInjector<FastForwardPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null argument fails
    // later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FastForwardPresenter get() {  
    // A new presenter is built on every call, so any scoping has to come from whatever wraps this
    // factory.
    return MembersInjectors.injectMembers(membersInjector, new FastForwardPresenter(dataManagerProvider.get()));
  }

  public static Factory<FastForwardPresenter> create(
      MembersInjector<FastForwardPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {    
    return new FastForwardPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
