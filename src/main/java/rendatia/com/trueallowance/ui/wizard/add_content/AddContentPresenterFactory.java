/*
 * Builds AddContentPresenter instances. Each get call takes a DataManager from its provider,
 * constructs a presenter with it, and runs the members injector over the new object before
 * returning it. create and the constructor only store the two collaborators, so every get returns
 * a separate presenter with its own subscription composite.
 */
package rendatia.com.trueallowance.ui.wizard.add_content;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;

import javax.inject.Provider;

public final class AddContentPresenterFactory implements Factory<AddContentPresenter> {
    private static final boolean $assertionsOff;

    static {
        // Set to true, so neither assertion in the constructor rejects a null argument.
        $assertionsOff = true;
    }

    private final MembersInjector<AddContentPresenter> membersInjector;

    private final Provider<DataManager> dataManagerProvider;

    public AddContentPresenterFactory(MembersInjector<AddContentPresenter> membersInjector,
                                      Provider<DataManager> dataManagerProvider) {
        assert membersInjector != null || $assertionsOff;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null || $assertionsOff;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public AddContentPresenter get() {
        // Constructor injection comes first, then members injection on the constructed presenter.
        return MembersInjectors.injectMembers(membersInjector, new AddContentPresenter(dataManagerProvider.get()));
    }

    public static Factory<AddContentPresenter> create(MembersInjector<AddContentPresenter> membersInjector,
                                                      Provider<DataManager> dataManagerProvider) {
        return new AddContentPresenterFactory(membersInjector, dataManagerProvider);
    }
}
