/*
 * Sets the presenter field of a Filter screen from a presenter provider, so the screen gets its
 * FilterPresenter after the screen object itself exists.
 */
package rendatia.com.trueallowance.ui.main.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterMembersInjector implements MembersInjector<Filter> {
  private final Provider<FilterPresenter> presenterProvider;

  public FilterMembersInjector(Provider<FilterPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Filter> create(Provider<FilterPresenter> presenterProvider) {  
      return new FilterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Filter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every call; a null instance fails before the provider is touched.
    instance.filterPresenter = presenterProvider.get();
  }

}
