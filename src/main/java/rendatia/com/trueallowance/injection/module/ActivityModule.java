/*
 * Dagger module that holds one BaseActivity and offers it twice, as BaseActivity and as the
 * @ActivityContext Context, so both bindings are the same object. Its lifetime matches the
 * ActivityComponent built with it.
 */
package rendatia.com.trueallowance.injection.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import rendatia.com.trueallowance.injection.ActivityContext;
import rendatia.com.trueallowance.ui.base.BaseActivity;

@Module
public class ActivityModule {
    private BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    BaseActivity provideActivity() {
        return activity;
    }

    @Provides
    @ActivityContext
    Context provideActivityContext() {
        return activity;
    }
}
