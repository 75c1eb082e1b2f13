/*
 * A Dagger members injector for SearchingFor. It keeps providers for the presenter and the
 * preferences, and injectMembers pulls one instance from each into the fragment's package-private
 * fields. Those fields are assigned directly here, which works because this class is in the same
 * package.
 */
package rendatia.com.trueallowance.ui.wizard.searching_for;

import dagger.MembersInjector;

import rendatia.com.trueallowance.data.local.AppPreferences;

import javax.inject.Provider;

public final class SearchingForMembersInjector implements MembersInjector<SearchingFor> {
  private final Provider<SearchingForPresenter> presenterProvider;

  private final Provider<AppPreferences> sessionManagerProvider;

  public SearchingForMembersInjector(
      Provider<SearchingForPresenter> presenterProvider,
      Provider<AppPreferences> sessionManagerProvider) {
    // Java asserts run only when assertions are enabled, so otherwise a null provider fails later,
    // at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<SearchingFor> create(
      Provider<SearchingForPresenter> presenterProvider,
      Provider<AppPreferences> sessionManagerProvider) {
    return new SearchingForMembersInjector(presenterProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(SearchingFor instance) {
    // A null instance is rejected before either provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
  }
}
