/*
 * Builds a new AddTripPresenter on every get() call, passing the DataManager from its provider to
 * the constructor, then running the supplied members injector on that instance before returning
 * it. create only wraps the two arguments in a new factory.
 */
package rendatia.com.trueallowance.ui.add_travel.add_trip;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;

import javax.inject.Provider;

public final class AddTripPresenterFactory implements Factory<AddTripPresenter> {
  private final MembersInjector<AddTripPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public AddTripPresenterFactory(
      MembersInjector<AddTripPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AddTripPresenter get() {
    // Constructor injection comes first; member injection then runs on the finished instance.
    return MembersInjectors.injectMembers(
        membersInjector, new AddTripPresenter(dataManagerProvider.get()));
  }

  public static Factory<AddTripPresenter> create(
      MembersInjector<AddTripPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new AddTripPresenterFactory(membersInjector, dataManagerProvider);
  }
}
