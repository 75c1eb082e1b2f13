/*
 * Fills the injected fields of an existing My_Profile with its presenter, its travel adapter and
 * its AppPreferences, each taken from its own Provider. The constructor and create only store the
 * three providers; the work happens in injectMembers, which assigns fields rather than building
 * the screen.
 */
package rendatia.com.trueallowance.ui.myprofile;

import rendatia.com.trueallowance.data.local.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class My_Profile_MembersInjector implements MembersInjector<My_Profile> {
  private final Provider<MyProfilePresenter> presenterProvider;

  private final Provider<My_Profile_Travel_Adapter> adapterProvider;

  private final Provider<AppPreferences> dataSourceProvider;

  public My_Profile_MembersInjector(
      Provider<MyProfilePresenter> presenterProvider,
      Provider<My_Profile_Travel_Adapter> adapterProvider,
      Provider<AppPreferences> dataSourceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, when injectMembers calls get on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<My_Profile> create(
      Provider<MyProfilePresenter> presenterProvider,
      Provider<My_Profile_Travel_Adapter> adapterProvider,
      Provider<AppPreferences> dataSourceProvider) {
    return new My_Profile_MembersInjector(presenterProvider, adapterProvider, dataSourceProvider);
  }

  @Override
  public void injectMembers(My_Profile instance) {
    // A null instance is rejected before any provider is asked for a value, so no object is
    // created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether two screens share one presenter or adapter
    // depends on how each provider is scoped.
    instance.profilePresenter = presenterProvider.get();
    instance.travelAdapter = adapterProvider.get();
    instance.dataManager = dataSourceProvider.get();
  }
}
