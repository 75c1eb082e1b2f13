/*
 * Dagger factory that makes a new AddAvailabilityPresenter on each get() call. It takes a
 * DataManager from the provider, calls the package-private constructor, then runs the members
 * injector on the new instance. The static create method is the entry point for building the
 * factory.
 */
package rendatia.com.trueallowance.ui.add_travel.add_availability;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;

import javax.inject.Provider;

public final class AddAvailabilityPresenter_Factory implements Factory<AddAvailabilityPresenter> {
  private final MembersInjector<AddAvailabilityPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public AddAvailabilityPresenter_Factory(
      MembersInjector<AddAvailabilityPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise null arguments are stored
    // without a check.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AddAvailabilityPresenter get() {
    // Each call asks the provider for a DataManager again and returns a new presenter; no instance
    // is cached.
    return MembersInjectors.injectMembers(
        membersInjector, new AddAvailabilityPresenter(dataManagerProvider.get()));
  }

  public static Factory<AddAvailabilityPresenter> create(
      MembersInjector<AddAvailabilityPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
    return new AddAvailabilityPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
