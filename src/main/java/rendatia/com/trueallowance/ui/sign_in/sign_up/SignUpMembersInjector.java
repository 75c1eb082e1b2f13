/*
 * Fills the presenter field of a SignUp fragment from a Provider. injectMembers throws
 * NullPointerException for a null fragment and otherwise assigns whatever presenterProvider.get()
 * returns at that call.
 */
package rendatia.com.trueallowance.ui.sign_in.sign_up;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpMembersInjector implements MembersInjector<SignUp> {
    private final Provider<SignUpPresenter> presenterProvider;

    public SignUpMembersInjector(Provider<SignUpPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SignUp instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<SignUp> create(Provider<SignUpPresenter> presenterProvider) {
        return new SignUpMembersInjector(presenterProvider);
    }
}
