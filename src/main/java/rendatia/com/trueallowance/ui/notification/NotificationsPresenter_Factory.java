/*
 * Builds NotificationsPresenter instances. Each get call constructs a new presenter from the
 * current DataManager and RxBus provider values, passes it through the members injector and
 * returns it. The static create method and the constructor only store the three collaborators.
 */
package rendatia.com.trueallowance.ui.notification;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class NotificationsPresenter_Factory implements Factory {
    private final MembersInjector<NotificationsPresenter> membersInjector;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<RxBus> schedulerProviderProvider;

    public NotificationsPresenter_Factory(MembersInjector<NotificationsPresenter> membersInjector,
                                          Provider<DataManager> dataManagerProvider,
                                          Provider<RxBus> schedulerProviderProvider) {
        // These checks run only when Java assertions are enabled; otherwise null providers are
        // stored as they are.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert schedulerProviderProvider != null;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    public static Factory<NotificationsPresenter> create(
            MembersInjector<NotificationsPresenter> membersInjector,
            Provider<DataManager> dataManagerProvider,
            Provider<RxBus> schedulerProviderProvider) {
        return new NotificationsPresenter_Factory(membersInjector, dataManagerProvider, schedulerProviderProvider);
    }

    public NotificationsPresenter newInstance() {
        // The presenter is constructed first, and member injection then runs on the finished
        // object.
        return MembersInjectors.injectMembers(
                membersInjector, new NotificationsPresenter(dataManagerProvider.get(), schedulerProviderProvider.get()));
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
