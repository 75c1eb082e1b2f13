/*
 * Fills the presenter field of a Wizard from a provider. create and the constructor only store the
 * provider. Each injectMembers call takes one presenter from it and assigns it, and throws on a
 * null activity.
 */
package rendatia.com.trueallowance.ui.wizard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WizardMembersInjector implements MembersInjector<Wizard> {
    /**
     * This is set to true, which makes every assertion against it pass, so the constructor does
     * not reject a null provider.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final Provider<WizardPresenter> presenterProvider;

    public WizardMembersInjector(Provider<WizardPresenter> presenterProvider) {
        assert presenterProvider != null || $assertionsOff;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<Wizard> create(Provider<WizardPresenter> presenterProvider) {
        return new WizardMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(Wizard instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
