/*
 * Builds a User_Info_Adapter on request: get delegates to createInstance, which makes a new
 * adapter with its no-argument constructor and runs the held members injector on it before
 * returning it, so every call yields a separate instance. The static create method wraps a given
 * members injector in this factory.
 */
package rendatia.com.trueallowance.ui.users_profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class User_Info_Adapter_MembersInjector implements Factory {
    private static final boolean assertionsOff = true;

    private final MembersInjector<User_Info_Adapter> adapterMembersInjector;

    @Override
    public Object get() {
        return createInstance();
    }

    public User_Info_Adapter_MembersInjector(MembersInjector<User_Info_Adapter> adapterMembersInjector) {
        assert assertionsOff || adapterMembersInjector != null;
        this.adapterMembersInjector = adapterMembersInjector;
    }

    public User_Info_Adapter createInstance() {
        return MembersInjectors.injectMembers(
                adapterMembersInjector, new User_Info_Adapter());
    }

    public static Factory<User_Info_Adapter> create(MembersInjector<User_Info_Adapter> adapterMembersInjector) {
        return new User_Info_Adapter_MembersInjector(adapterMembersInjector);
    }
}
