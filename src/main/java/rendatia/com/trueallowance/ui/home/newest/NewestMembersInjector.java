/*
 * Fills a Newest fragment's presenter field from a provider by direct assignment, which needs that
 * field to be non-private. injectMembers throws a NullPointerException for a null fragment and
 * otherwise asks the provider for a presenter on every call.
 */
package rendatia.com.trueallowance.ui.home.newest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewestMembersInjector implements MembersInjector<Newest> {
  private final Provider<NewestPresenter> presenterProvider;

  public NewestMembersInjector(Provider<NewestPresenter> presenterProvider) {

    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Newest> create(Provider<NewestPresenter> presenterProvider) {
    return new NewestMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Newest instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
