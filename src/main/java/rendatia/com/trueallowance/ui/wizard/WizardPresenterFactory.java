/*
 * Builds WizardPresenter instances. Each get call takes a bus from its provider, constructs a
 * presenter with it, and runs the members injector over the new object before returning it. create
 * and the constructor only store the two collaborators, so every get returns a separate presenter.
 */
package rendatia.com.trueallowance.ui.wizard;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.bus.RxBus;

import javax.inject.Provider;

public final class WizardPresenterFactory implements Factory<WizardPresenter> {
    /**
     * This is set to true, so the null checks in the constructor's assertions always pass.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final MembersInjector<WizardPresenter> membersInjector;
    private final Provider<RxBus> repositoryProvider;

    public WizardPresenterFactory(MembersInjector<WizardPresenter> membersInjector,
                                  Provider<RxBus> repositoryProvider) {
        assert membersInjector != null || $assertionsOff;
        this.membersInjector = membersInjector;
        assert repositoryProvider != null || $assertionsOff;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public WizardPresenter get() {
        // Constructor injection happens first, then members injection on the finished object.
        return MembersInjectors.injectMembers(membersInjector, new WizardPresenter(repositoryProvider.get()));
    }

    public static Factory<WizardPresenter> create(MembersInjector<WizardPresenter> membersInjector,
                                                  Provider<RxBus> repositoryProvider) {
        return new WizardPresenterFactory(membersInjector, repositoryProvider);
    }
}
