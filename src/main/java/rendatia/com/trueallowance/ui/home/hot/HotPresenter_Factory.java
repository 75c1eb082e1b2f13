/*
 * Builds a HotPresenter by taking a DataManager and an RxBus from their providers and passing them
 * to the package-private constructor. It then runs the members injector on the new instance. get
 * delegates to newInstance, so every call returns a new presenter. The constructor asserts its
 * arguments are non-null, which Java checks only when assertions are enabled.
 */
package rendatia.com.trueallowance.ui.home.hot;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class HotPresenter_Factory implements Factory<HotPresenter> {
    @Override
    public HotPresenter get() {
        return newInstance();
    }
    public HotPresenter_Factory(MembersInjector<HotPresenter> membersInjector, Provider<DataManager> dataManagerProvider,
                                      Provider<RxBus> preferencesProvider) {assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }
    public HotPresenter newInstance() {
        return MembersInjectors.injectMembers(
                membersInjector, new HotPresenter(dataManagerProvider.get(), preferencesProvider.get()));
    }
    public static Factory<HotPresenter> create(
            MembersInjector<HotPresenter> membersInjector, Provider<DataManager> dataManagerProvider, Provider<RxBus> preferencesProvider
    ) {
        return new HotPresenter_Factory(membersInjector, dataManagerProvider, preferencesProvider);
    }
    private final MembersInjector<HotPresenter> membersInjector;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<RxBus> preferencesProvider;
}
