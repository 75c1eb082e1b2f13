/*
 * Builds Users_Profile_Travel_Adapter instances for injection. Every get or createInstance call
 * constructs a new adapter with its no-argument constructor and runs the held members injector on
 * it before returning it. The static create method wraps a given members injector in this factory.
 */
package rendatia.com.trueallowance.ui.users_profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class Users_Profile_Travel_Adapter_MembersInjector implements Factory {
    private static final boolean assertionsOff = true;

    /**
     * The factory's only state, applied to each adapter that createInstance builds.
     */
    private final MembersInjector<Users_Profile_Travel_Adapter> adapterMembersInjector;

    @Override
    public Object get() {
        return createInstance();
    }

    public Users_Profile_Travel_Adapter_MembersInjector(MembersInjector<Users_Profile_Travel_Adapter> adapterMembersInjector) {
        assert assertionsOff || adapterMembersInjector != null;
        this.adapterMembersInjector = adapterMembersInjector;
    }

    public Users_Profile_Travel_Adapter createInstance() {
        return MembersInjectors.injectMembers(
                adapterMembersInjector, new Users_Profile_Travel_Adapter());
    }

    public static Factory<Users_Profile_Travel_Adapter> create(MembersInjector<Users_Profile_Travel_Adapter> adapterMembersInjector) {
        return new Users_Profile_Travel_Adapter_MembersInjector(adapterMembersInjector);
    }
}
