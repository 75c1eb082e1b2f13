/*
 * Dagger factory that builds a new ChatStore from the ChatDbHelper its provider returns, on each
 * get or newInstance call.
 */
package rendatia.com.trueallowance.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatStoreFactory implements Factory {
    private static final boolean assertionsDisabled;
    static {
        // desiredAssertionStatus reports whether assertions are enabled for this class; it is read
        // once when the class loads and gates the null check in the constructor.
        assertionsDisabled = !ChatStoreFactory.class.desiredAssertionStatus();
    }

    private final Provider<ChatDbHelper> chatDbProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public ChatStoreFactory(Provider<ChatDbHelper> chatDbProvider) {
        if (!assertionsDisabled && chatDbProvider == null) throw new AssertionError();
        this.chatDbProvider = chatDbProvider;
    }

    public ChatStore newInstance() {
        return new ChatStore(chatDbProvider.get());
    }

    public static Factory<ChatStore> create(Provider<ChatDbHelper> chatDbProvider) {
        return new ChatStoreFactory(chatDbProvider);
    }
}
