/*
 * Dagger factory for ChatDbHelper: newInstance constructs a helper from the provided Context and
 * then passes it through the MembersInjector before returning it, so each get yields a new helper
 * with its members injected. Both constructor arguments are checked for null only when assertions
 * are enabled.
 */
package rendatia.com.trueallowance.data.local;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatDbHelperFactory implements Factory {
    private static final boolean assertionsDisabled;
    static {
        assertionsDisabled = !ChatDbHelperFactory.class.desiredAssertionStatus();
    }

    private final MembersInjector<ChatDbHelper> membersInjector;

    @Override
    public Object get() {
        return newInstance();
    }

    private final Provider<Context> context;

    public ChatDbHelperFactory(MembersInjector<ChatDbHelper> membersInjector, Provider<Context> context) {
        if (!assertionsDisabled && membersInjector == null) throw new AssertionError();
        this.membersInjector = membersInjector;
        if (!assertionsDisabled && context == null) throw new AssertionError();
        this.context = context;
    }

    public ChatDbHelper newInstance() {
        // The constructor runs first; injectMembers then fills any injectable members of the built
        // object and returns that same object.
        return MembersInjectors.injectMembers(membersInjector, new ChatDbHelper(context.get()));
    }

    public static Factory<ChatDbHelper> create(MembersInjector<ChatDbHelper> membersInjector, Provider<Context> context) {
        return new ChatDbHelperFactory(membersInjector, context);
    }
}
