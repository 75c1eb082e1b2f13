/*
 * Dagger Factory that returns the module's Application through provideApplication on every get().
 * DaggerAppComponent obtains it through create() and stores it without DoubleCheck, since the
 * value never changes.
 */
package rendatia.com.trueallowance.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModuleProvideApplicationFactory
    implements Factory<Application> {
  private final ApplicationModule module;

  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  public ApplicationModuleProvideApplicationFactory(ApplicationModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public Application get() {
    // checkNotNull turns a null Application into a NullPointerException with the @Provides
    // message.
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(ApplicationModule module) {
    return new ApplicationModuleProvideApplicationFactory(module);
  }
}
