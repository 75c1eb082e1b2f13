/*
 * Fills Splash's presenter field. create wraps a provider, and injectMembers assigns
 * provider.get() to Splash.presenter, or throws NullPointerException when given a null activity.
 */
package rendatia.com.trueallowance.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashMembersInjector implements MembersInjector<Splash> {
  private final Provider<SplashPresenter> provider;

  public SplashMembersInjector(Provider<SplashPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<Splash> create(
      Provider<SplashPresenter> provider) {
    return new SplashMembersInjector(provider);
  }

  @Override
  public void injectMembers(Splash instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
