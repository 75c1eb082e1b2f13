/*
 * Dagger Factory adapting ApplicationModule.provideApplicationContext. DaggerAppComponent uses it
 * unwrapped as the context provider fed to AppPreferences, ChatDbHelper and NotificationHelper,
 * and every get() returns the module's stored Application.
 */
package rendatia.com.trueallowance.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModuleProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  public ApplicationModuleProvideApplicationContextFactory(ApplicationModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public Context get() {
    // A module built with a null Application fails here with a NullPointerException on get().
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModuleProvideApplicationContextFactory(module);
  }
}
