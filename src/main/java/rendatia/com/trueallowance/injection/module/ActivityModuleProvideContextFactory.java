/*
 * Wraps ActivityModule.provideActivityContext as a Dagger Factory of Context; each get() calls the
 * module again and returns the activity it holds, uncached.
 */
package rendatia.com.trueallowance.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModuleProvideContextFactory implements Factory<Context> {
  private final ActivityModule module;

  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  public ActivityModuleProvideContextFactory(ActivityModule module) {
    // Since assertionsOff is always true, a null module passes here and only fails with
    // NullPointerException when get() first calls it.
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ActivityModule module) {
    return new ActivityModuleProvideContextFactory(module);
  }
}
