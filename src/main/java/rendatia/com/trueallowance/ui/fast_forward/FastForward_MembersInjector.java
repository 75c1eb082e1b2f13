/*
 * Fills the injectable fields of a FastForward object from two providers. The presenter provider
 * sets presenter, and the AppPreferences provider sets the field named dataManager. create builds
 * the injector, and injectMembers must be called on an existing instance before that instance uses
 * either field.
 */
package rendatia.com.trueallowance.ui.fast_forward;

import dagger.MembersInjector;

import rendatia.com.trueallowance.data.local.AppPreferences;

import javax.inject.Provider;

public final class FastForward_MembersInjector implements MembersInjector<FastForward> {
  private final Provider<FastForwardPresenter> presenterProvider;
  private final Provider<AppPreferences> dataProvider;

  public FastForward_MembersInjector(Provider<FastForwardPresenter> presenterProvider,
      Provider<AppPreferences> dataProvider) {    
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<FastForward> create(
      Provider<FastForwardPresenter> presenterProvider,
      Provider<AppPreferences> dataProvider) {
    return new FastForward_MembersInjector(presenterProvider, dataProvider);
  }

  @Override
  public void injectMembers(FastForward instance) {
    // A null instance fails fast with a message instead of failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    // The field named dataManager receives an AppPreferences value here, so its declared type must
    // accept AppPreferences.
    instance.dataManager = dataProvider.get();
  }
}
