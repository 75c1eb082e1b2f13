package rendatia.com.trueallowance.ui.add_travel.add_availability;

import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;

/**
 * Builds a new presenter on every call and asks the provider for a DataManager each time.
 */
public final class AddAvailabilityPresenter_Factory implements dagger.internal.b_2<AddAvailabilityPresenter> {
  private final dagger.a_2<AddAvailabilityPresenter> membersInjector;

  private final javax.inject.a_2<DataManager> dataManagerProvider;

  public AddAvailabilityPresenter_Factory(
      dagger.a_2<AddAvailabilityPresenter> membersInjector, javax.inject.a_2<DataManager> dataManagerProvider) {
    // Asserts run only when the runtime enables them, so a null argument usually goes unreported
    // here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AddAvailabilityPresenter a() {
    return MembersInjectors.a(
        membersInjector, new AddAvailabilityPresenter(dataManagerProvider.a()));
  }

  /**
   * Static entry point, equivalent to calling the constructor.
   */
  public static dagger.internal.b_2<AddAvailabilityPresenter> create(
      dagger.a_2<AddAvailabilityPresenter> membersInjector, javax.inject.a_2<DataManager> dataManagerProvider) {
    return new AddAvailabilityPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
