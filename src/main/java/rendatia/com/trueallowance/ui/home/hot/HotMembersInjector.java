/*
 * Fills Hot's presenter field from a Provider of HotPresenter. create wraps the constructor, and
 * injectMembers rejects a null target and takes a value from the provider on every call.
 */
package rendatia.com.trueallowance.ui.home.hot;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotMembersInjector implements MembersInjector<Hot> {

    public HotMembersInjector(Provider<HotPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<Hot> create(
            Provider<HotPresenter> presenterProvider) {
        return new HotMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(Hot instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
    private final Provider<HotPresenter> presenterProvider;
}
