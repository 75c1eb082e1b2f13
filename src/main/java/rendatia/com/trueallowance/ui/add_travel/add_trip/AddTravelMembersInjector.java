/*
 * Fills the addTripPresenter and notificationSender fields of an AddTravel instance, taking a
 * fresh get() from each of its two providers on every injection. The constructor and create only
 * store the providers. The work happens in injectMembers, which throws NullPointerException for a
 * null instance before touching either provider.
 */
package rendatia.com.trueallowance.ui.add_travel.add_trip;

import dagger.MembersInjector;

import rendatia.com.trueallowance.util.NotificationHelper;

import javax.inject.Provider;

public final class AddTravelMembersInjector implements MembersInjector<AddTravel> {
  private final Provider<AddTripPresenter> presenterProvider;
  private final Provider<NotificationHelper> networkHelperProvider;

  public AddTravelMembersInjector(
      Provider<AddTripPresenter> presenterProvider,
      Provider<NotificationHelper> networkHelperProvider) {
    // Java asserts run only when the JVM enables them, so otherwise a null provider is stored and
    // fails only at its first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert networkHelperProvider != null;
    this.networkHelperProvider = networkHelperProvider;
  }

  public static MembersInjector<AddTravel> create(
      Provider<AddTripPresenter> presenterProvider,
      Provider<NotificationHelper> networkHelperProvider) {
    return new AddTravelMembersInjector(presenterProvider, networkHelperProvider);
  }

  @Override public void injectMembers(AddTravel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.addTripPresenter = presenterProvider.get();
    instance.notificationSender = networkHelperProvider.get();
  }
}
