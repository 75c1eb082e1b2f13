/*
 * Produces Users_Profile_Presenter instances. Each createInstance call, and get, which delegates
 * to it, takes a DataManager and an RxBus from their providers and passes them to the presenter's
 * injected constructor. It then runs the members injector over the new object before returning it.
 * The providers are read on every call, so two calls build two presenters that each ask for their
 * dependencies again.
 */
package rendatia.com.trueallowance.ui.users_profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class Users_Profile_Presenter_MembersInjector implements Factory {
    private static final boolean assertionsOff = true;

    private final MembersInjector<Users_Profile_Presenter> presenterMembersInjector;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<RxBus> eventBusProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public Users_Profile_Presenter_MembersInjector(MembersInjector<Users_Profile_Presenter> presenterMembersInjector, Provider<DataManager> dataManagerProvider, Provider<RxBus> eventBusProvider) {

        assert assertionsOff || presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;

        assert assertionsOff || dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;

        assert assertionsOff || eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public Users_Profile_Presenter createInstance() {
        // Constructor injection happens first and member injection second, so any injected fields
        // are set on an object whose constructor has already run.
        return MembersInjectors.injectMembers(
                presenterMembersInjector,
                new Users_Profile_Presenter(
                        dataManagerProvider.get(),
                        eventBusProvider.get()));
    }

    public static Factory<Users_Profile_Presenter> create(
            MembersInjector<Users_Profile_Presenter> presenterMembersInjector, Provider<DataManager> dataManagerProvider, Provider<RxBus> eventBusProvider) {
        return new Users_Profile_Presenter_MembersInjector(presenterMembersInjector, dataManagerProvider, eventBusProvider);
    }
}
