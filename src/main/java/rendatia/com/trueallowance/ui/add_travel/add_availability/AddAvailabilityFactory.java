/*
 * Fills the three injected fields of AddAvailability from their providers; onCreate reaches it
 * through the component's inject. Each injection calls get() once on every provider, so whether
 * instances are shared between injections depends on how those providers are scoped.
 */
package rendatia.com.trueallowance.ui.add_travel.add_availability;

import dagger.MembersInjector;

import rendatia.com.trueallowance.ui.add_travel.AddTravel_Adapter;
import rendatia.com.trueallowance.util.NotificationHelper;

import javax.inject.Provider;

public final class AddAvailabilityFactory implements MembersInjector<AddAvailability> {
    private static final boolean $assertionsOff;

    private final Provider<AddAvailabilityPresenter> presenterProvider;
    private final Provider<AddTravel_Adapter> adapterProvider;
    private final Provider<NotificationHelper> utilProvider;

    static {
        $assertionsOff = true;
    }

    public AddAvailabilityFactory(
            Provider<AddAvailabilityPresenter> presenterProvider,
            Provider<AddTravel_Adapter> adapterProvider,
            Provider<NotificationHelper> utilProvider) {
        if (!$assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }

        this.presenterProvider = presenterProvider;

        if (!$assertionsOff && adapterProvider == null) {
            throw new AssertionError();
        }

        this.adapterProvider = adapterProvider;

        if (!$assertionsOff && utilProvider == null) {
            throw new AssertionError();
        }

        this.utilProvider = utilProvider;
    }

    @Override
    public void injectMembers(AddAvailability instance) {
        if (instance == null) {
            // A null target fails at once with a clear message rather than later in the activity.
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The fields are assigned directly, which is why they must stay non-private in the
        // activity.
        instance.presenter = presenterProvider.get();
        instance.selectedDestinationsAdapter = adapterProvider.get();
        instance.notifier = utilProvider.get();
    }

    /**
     * Static factory that simply wraps the constructor with the same three providers.
     */
    public static MembersInjector<AddAvailability> create(
            Provider<AddAvailabilityPresenter> presenterProvider,
            Provider<AddTravel_Adapter> adapterProvider,
            Provider<NotificationHelper> utilProvider) {
        return new AddAvailabilityFactory(presenterProvider, adapterProvider, utilProvider);
    }
}
