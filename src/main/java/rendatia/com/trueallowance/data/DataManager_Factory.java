/*
 * Builds a DataManager from five injected providers. get() and createDataManager() each take one
 * value from every provider and pass the values to the DataManager constructor in this order: API
 * service, preferences, chat store, bus, Gson. The static create() wraps the constructor so
 * component code can build the factory. The constructor's null checks depend on $assertionsOff,
 * which the static block sets to true before any instance exists.
 */
package rendatia.com.trueallowance.data;

import rendatia.com.trueallowance.data.api.ApiService;
import rendatia.com.trueallowance.data.bus.RxBus;
import rendatia.com.trueallowance.data.local.AppPreferences;
import rendatia.com.trueallowance.data.local.ChatStore;

public final class DataManager_Factory implements dagger.internal.Factory<DataManager> {
    /**
     * Set once in the static block; while it is true, every null check in the constructor
     * short-circuits, so a null provider is stored as given and only throws NullPointerException
     * when get() calls it.
     */
    private static final boolean $assertionsOff;

    private final javax.inject.Provider<ApiService> apiHelperProvider;
    private final javax.inject.Provider<AppPreferences> preferenceHelperProvider;
    private final javax.inject.Provider<ChatStore> dbHelperProvider;
    private final javax.inject.Provider<RxBus> realtimeHelperProvider;
    private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

    public DataManager_Factory(javax.inject.Provider<ApiService> apiHelperProvider,
                               javax.inject.Provider<AppPreferences> preferenceHelperProvider,
                               javax.inject.Provider<ChatStore> dbHelperProvider,
                               javax.inject.Provider<RxBus> realtimeHelperProvider,
                               javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
        if (!$assertionsOff && apiHelperProvider == null) {
            throw new AssertionError();
        }
        this.apiHelperProvider = apiHelperProvider;
        if (!$assertionsOff && preferenceHelperProvider == null) {
            throw new AssertionError();
        }
        this.preferenceHelperProvider = preferenceHelperProvider;
        if (!$assertionsOff && dbHelperProvider == null) {
            throw new AssertionError();
        }
        this.dbHelperProvider = dbHelperProvider;
        if (!$assertionsOff && realtimeHelperProvider == null) {
            throw new AssertionError();
        }
        this.realtimeHelperProvider = realtimeHelperProvider;
        if (!$assertionsOff && gsonProvider == null) {
            throw new AssertionError();
        }
        this.gsonProvider = gsonProvider;
    }

    @Override
    public DataManager get() {
        // Builds a new DataManager on every call; whether one instance is shared depends on how
        // the caller wraps this factory.
        return createDataManager();
    }

    public DataManager createDataManager() {
        // The argument order must match the parameter order of the DataManager constructor, which
        // takes five arguments of the provider types in this sequence.
        return new DataManager(
                apiHelperProvider.get(),
                preferenceHelperProvider.get(),
                dbHelperProvider.get(),
                realtimeHelperProvider.get(),
                gsonProvider.get()
        );
    }

    public static dagger.internal.Factory<DataManager> create(
            javax.inject.Provider<ApiService> apiHelperProvider,
            javax.inject.Provider<AppPreferences> preferenceHelperProvider,
            javax.inject.Provider<ChatStore> dbHelperProvider,
            javax.inject.Provider<RxBus> realtimeHelperProvider,
            javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
        return new rendatia.com.trueallowance.data.DataManager_Factory(apiHelperProvider, preferenceHelperProvider,
                dbHelperProvider, realtimeHelperProvider, gsonProvider );
    }

    static {
        $assertionsOff = true;
    }

}
