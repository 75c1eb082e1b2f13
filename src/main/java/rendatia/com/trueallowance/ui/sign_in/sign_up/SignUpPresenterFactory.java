/*
 * Builds a SignUpPresenter by taking a DataManager and an AppPreferences from their providers and
 * passing them to the constructor. It then runs the members injector on the new instance. The
 * asserts in the constructor check for null providers only when assertions are enabled.
 */
package rendatia.com.trueallowance.ui.sign_in.sign_up;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.local.AppPreferences;

import javax.inject.Provider;

public final class SignUpPresenterFactory implements Factory<SignUpPresenter> {
    private final MembersInjector<SignUpPresenter> membersInjector;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<AppPreferences> preferencesProvider;

    public SignUpPresenterFactory(MembersInjector<SignUpPresenter> membersInjector, Provider<DataManager> dataManagerProvider,
                                  Provider<AppPreferences> preferencesProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public SignUpPresenter get() {
        // Each get call builds a new presenter, so any reuse depends on scoping applied outside
        // this factory. Constructor injection runs first and member injection second.
        return MembersInjectors.injectMembers(this.membersInjector, new SignUpPresenter(dataManagerProvider.get(),
                preferencesProvider.get()));
    }

    public static Factory<SignUpPresenter> create(MembersInjector<SignUpPresenter> membersInjector,
                                                  Provider<DataManager> dataManagerProvider,
                                                  Provider<AppPreferences> preferencesProvider) {
        return new SignUpPresenterFactory(membersInjector, dataManagerProvider, preferencesProvider);
    }
}
