/*
 * Dagger Factory over ApplicationModule.provideGson; each get() returns the one Gson the module
 * built in its constructor, and DaggerAppComponent also wraps it in DoubleCheck.
 */
package rendatia.com.trueallowance.injection.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModuleProvideGsonFactory
    implements Factory<Gson> {
  private final ApplicationModule module;

  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  public ApplicationModuleProvideGsonFactory(ApplicationModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public Gson get() {
    // The module assigns gson in its constructor from GsonBuilder.create(), so this check passes
    // for any constructed module.
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ApplicationModule module) {
    return new ApplicationModuleProvideGsonFactory(module);
  }
}
