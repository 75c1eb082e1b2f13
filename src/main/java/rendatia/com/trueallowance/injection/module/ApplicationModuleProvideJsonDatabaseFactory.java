/*
 * Dagger Factory over ApplicationModule.provideJsonDatabase. Every get() asks the module for a new
 * ApiService built from its Gson, so it relies on the DoubleCheck wrapper in DaggerAppComponent to
 * yield one instance.
 */
package rendatia.com.trueallowance.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rendatia.com.trueallowance.data.api.ApiService;

public final class ApplicationModuleProvideJsonDatabaseFactory implements Factory<ApiService> {
  private final ApplicationModule module;

  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  public ApplicationModuleProvideJsonDatabaseFactory(ApplicationModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public ApiService get() {
    // If ApiService.ServiceFactory.create returned null, this throws a NullPointerException
    // instead of handing null to DataManager.
    return Preconditions.checkNotNull(
        module.provideJsonDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(ApplicationModule module) {
    return new ApplicationModuleProvideJsonDatabaseFactory(module);
  }
}
