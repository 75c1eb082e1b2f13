/*
 * A Dagger factory for SearchingForPresenter. Each get() builds a new presenter by passing the
 * provided DataManager to the injectable constructor, then runs the members injector over that
 * presenter. Every call therefore yields a distinct instance.
 */
package rendatia.com.trueallowance.ui.wizard.searching_for;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import rendatia.com.trueallowance.data.DataManager;

import javax.inject.Provider;

public final class SearchingForPresenter_Factory implements Factory<SearchingForPresenter> {
  private final MembersInjector<SearchingForPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public SearchingForPresenter_Factory(
      MembersInjector<SearchingForPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These asserts are effective only when assertions are enabled; otherwise a null argument
    // surfaces at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SearchingForPresenter get() {
    // The constructor supplies DataManager first, and field injection then runs on the finished
    // object.
    return MembersInjectors.injectMembers(
        membersInjector, new SearchingForPresenter(dataManagerProvider.get()));
  }

  public static Factory<SearchingForPresenter> create(
      MembersInjector<SearchingForPresenter> membersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new SearchingForPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
