/*
 * Supplies a new AddTravel_Adapter on each request and runs its member injection before returning
 * it.
 */
package rendatia.com.trueallowance.ui.add_travel;

import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Every call to get() builds a fresh adapter and passes it with membersInjector to
 * MembersInjectors.injectMembers.
 */
public final class AddTravel_Adapter_Factory implements Factory<AddTravel_Adapter> {
    @SuppressWarnings("unchecked")
    private final MembersInjector<AddTravel_Adapter> membersInjector;

    public AddTravel_Adapter_Factory(final MembersInjector<AddTravel_Adapter> membersInjector) {
        // The assert only runs when the JVM has assertions enabled; otherwise a null injector is
        // stored without any check.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public AddTravel_Adapter get() {
        return MembersInjectors.injectMembers(membersInjector, new AddTravel_Adapter());
    }

    /**
     * Static entry point that builds the factory and returns it as the Factory interface.
     */
    public static Factory<AddTravel_Adapter> create(final MembersInjector<AddTravel_Adapter> membersInjector) {
        return new AddTravel_Adapter_Factory(membersInjector);
    }
}
