/*
 * Dagger factory that builds a new AppPreferences from the Context its provider returns, each time
 * get or newInstance is called.
 */
package rendatia.com.trueallowance.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory {
    private static final boolean assertionsDisabled;
    static {
        assertionsDisabled = !AppPreferencesFactory.class.desiredAssertionStatus();
    }

    private final Provider<Context> contextProvider;

    @Override
    public Object get() {
        return newInstance();
    }



    public AppPreferencesFactory(Provider<Context> contextProvider) {
        // A null provider is rejected here only when assertions are enabled; with them off the
        // null is stored and fails later in newInstance.
        if (!assertionsDisabled && contextProvider == null) throw new AssertionError();
        this.contextProvider = contextProvider;
    }

    public AppPreferences newInstance() {
        return new AppPreferences(contextProvider.get());
    }

    public static Factory<AppPreferences> create(Provider<Context> contextProvider) {
        return new AppPreferencesFactory(contextProvider);
    }
}
