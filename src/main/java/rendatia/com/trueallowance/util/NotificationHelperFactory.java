/*
 * Dagger-style factory that builds a NotificationHelper from a Context provider. get delegates to
 * createInstance, which asks the provider for a Context on each call, constructs a new helper and
 * passes it through the members injector, so no instance is cached here. create is a static
 * shortcut for the constructor.
 */
package rendatia.com.trueallowance.util;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationHelperFactory implements Factory<NotificationHelper> {
  private final MembersInjector<NotificationHelper> membersInjector;

  private final Provider<Context> contextProvider;

  public NotificationHelperFactory(
      MembersInjector<NotificationHelper> membersInjector,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationHelper get() {
    return createInstance();
  }

  public NotificationHelper createInstance() {
    // Each new helper re-registers the notification channels on O and later in its constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new NotificationHelper(contextProvider.get()));
  }

  public static Factory<NotificationHelper> create(
      MembersInjector<NotificationHelper> membersInjector,
      Provider<Context> contextProvider) {
    return new NotificationHelperFactory(membersInjector, contextProvider);
  }
}
