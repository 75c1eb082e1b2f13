/*
 * Sets the presenter field of a Nearby instance from a NearbyPresenter provider, asking the
 * provider again on each injectMembers call.
 */
package rendatia.com.trueallowance.ui.home.nearby;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NearbyMembersInjector implements MembersInjector<Nearby> {
  private final Provider<NearbyPresenter> presenterProvider;

  public NearbyMembersInjector(Provider<NearbyPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Nearby> create(Provider<NearbyPresenter> presenterProvider) {
    return new NearbyMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Nearby instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, which allows this direct assignment from the same package.
    instance.presenter = presenterProvider.get();
  }
}
