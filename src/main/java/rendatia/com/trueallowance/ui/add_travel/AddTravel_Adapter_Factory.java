package rendatia.com.trueallowance.ui.add_travel;

import dagger.internal.MembersInjectors;
import dagger.internal.b_2;

/**
 * Every call to a() builds a fresh adapter and passes it with membersInjector to
 * MembersInjectors.a.
 */
public final class AddTravel_Adapter_Factory implements b_2<AddTravel_Adapter> {
    @SuppressWarnings("unchecked")
    private final dagger.a_2<AddTravel_Adapter> membersInjector;

    public AddTravel_Adapter_Factory(final dagger.a_2<AddTravel_Adapter> membersInjector) {
        // Checked only when assertions are enabled; otherwise a null injector is stored.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public AddTravel_Adapter a() {
        return MembersInjectors.a(membersInjector, new AddTravel_Adapter());
    }

    public static b_2<AddTravel_Adapter> create(final dagger.a_2<AddTravel_Adapter> membersInjector) {
        return new AddTravel_Adapter_Factory(membersInjector);
    }
}
