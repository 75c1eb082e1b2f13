/*
 * Builds SplashPresenter instances for the dependency graph. Each get() takes a DataManager from
 * its provider, passes it to the constructor, and runs the members injector over the new presenter
 * before returning it. The constructor's asserts reject null collaborators only when Java
 * assertions are enabled.
 */
package rendatia.com.trueallowance.ui.splash;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public SplashPresenter_Factory(MembersInjector<SplashPresenter> membersInjector,
        Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new SplashPresenter(dataManagerProvider.get()));
  }

  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new SplashPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
