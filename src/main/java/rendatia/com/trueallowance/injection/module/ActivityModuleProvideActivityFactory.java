/*
 * Wraps ActivityModule.provideActivity as a Dagger Factory: create() stores the module, and every
 * get() calls the module again without caching.
 */
package rendatia.com.trueallowance.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rendatia.com.trueallowance.ui.base.BaseActivity;

public final class ActivityModuleProvideActivityFactory implements Factory<BaseActivity> {
  private final ActivityModule module;

  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  public ActivityModuleProvideActivityFactory(ActivityModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public BaseActivity get() {
    // A null activity given to ActivityModule surfaces here as a NullPointerException with this
    // message, not as a null result.
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseActivity> create(ActivityModule module) {
    return new ActivityModuleProvideActivityFactory(module);
  }
}
