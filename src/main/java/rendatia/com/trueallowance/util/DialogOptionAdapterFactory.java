/*
 * Dagger-style factory that builds a DialogOptionAdapter from a Context provider. get delegates to
 * createInstance, which asks the provider for a Context on each call, constructs a new adapter and
 * passes it through the members injector, so no instance is cached here. create is a static
 * shortcut for the constructor.
 */
package rendatia.com.trueallowance.util;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DialogOptionAdapterFactory implements Factory<DialogOptionAdapter> {

  private final MembersInjector<DialogOptionAdapter> membersInjector;
  private final Provider<Context> contextProvider;

  public DialogOptionAdapterFactory(
      MembersInjector<DialogOptionAdapter> membersInjector, Provider<Context> contextProvider) {
    // These asserts check only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DialogOptionAdapter get() {
    return createInstance();
  }

  public DialogOptionAdapter createInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new DialogOptionAdapter(contextProvider.get()));
  }

  public static Factory<DialogOptionAdapter> create(
      MembersInjector<DialogOptionAdapter> membersInjector, Provider<Context> contextProvider) {
    return new DialogOptionAdapterFactory(membersInjector, contextProvider);
  }
}
