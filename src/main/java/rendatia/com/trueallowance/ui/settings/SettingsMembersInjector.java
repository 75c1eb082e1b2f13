/*
 * Fills the two injected fields of a Settings instance, presenter and preferencesHelper, from the
 * providers passed in at construction. create is a static shortcut for the constructor.
 * injectMembers rejects a null instance and asks each provider for a value on every call, so
 * whether the activity gets a new or a shared object depends on the provider.
 */
package rendatia.com.trueallowance.ui.settings;

import dagger.MembersInjector;

import rendatia.com.trueallowance.data.local.AppPreferences;

import javax.inject.Provider;

public final class SettingsMembersInjector implements MembersInjector<Settings> {
  private final Provider<SettingsPresenter> presenterProvider;

  private final Provider<AppPreferences> preferencesHelperProvider;

  public SettingsMembersInjector(
      Provider<SettingsPresenter> presenterProvider,
      Provider<AppPreferences> preferencesHelperProvider) {
    // These asserts check for null providers only when assertions are enabled; otherwise a null is
    // stored and fails later in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<Settings> create(
      Provider<SettingsPresenter> presenterProvider,
      Provider<AppPreferences> preferencesHelperProvider) {
    return new SettingsMembersInjector(presenterProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(Settings instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.preferencesHelper = preferencesHelperProvider.get();
  }

}
