/*
 * Supplies SettingsPresenter instances. Each get builds a new presenter through its constructor,
 * using a DataManager taken from the provider. It then passes that presenter through the members
 * injector before returning it, so any injected fields are filled in as well.
 */
package rendatia.com.trueallowance.ui.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;

import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final MembersInjector<SettingsPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public SettingsPresenterFactory(
      MembersInjector<SettingsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SettingsPresenter get() {
    // The constructor runs first, so the DataManager is already set before member injection
    // touches the new object.
    return MembersInjectors.injectMembers(
        membersInjector, new SettingsPresenter(dataManagerProvider.get()));
  }

  public static Factory<SettingsPresenter> create(
      MembersInjector<SettingsPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new SettingsPresenterFactory(membersInjector, dataManagerProvider);
  }
}
