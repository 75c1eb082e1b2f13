/*
 * Fills the presenter field of a Travels instance with whatever object its provider returns at
 * that moment. The field is reassigned on every call. A null instance is rejected with a
 * NullPointerException before the provider is asked for anything.
 */
package rendatia.com.trueallowance.ui.travel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TravelsMembersInjector implements MembersInjector<Travels> {
  private final Provider<TravelsPresenter> presenterProvider;

  public TravelsMembersInjector(Provider<TravelsPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Travels> create(Provider<TravelsPresenter> presenterProvider) {
      return new TravelsMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Travels instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
