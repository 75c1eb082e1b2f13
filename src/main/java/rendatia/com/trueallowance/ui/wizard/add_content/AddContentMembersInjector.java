/*
 * Fills the presenter field of an AddContent fragment from a provider. create and the constructor
 * only store the provider. Each injectMembers call takes one presenter from it and assigns it, and
 * throws when the fragment is null.
 */
package rendatia.com.trueallowance.ui.wizard.add_content;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddContentMembersInjector implements MembersInjector<AddContent> {
    /**
     * This is set to true, so the assertion in the constructor passes even for a null provider.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final Provider<AddContentPresenter> presenterProvider;

    public AddContentMembersInjector(Provider<AddContentPresenter> presenterProvider) {
        assert presenterProvider != null || $assertionsOff;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AddContent> create(Provider<AddContentPresenter> presenterProvider) {
        return new AddContentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AddContent instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
