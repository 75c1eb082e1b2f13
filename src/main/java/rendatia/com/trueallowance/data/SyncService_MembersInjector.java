/*
 * Injects a DataManager into a SyncService by setting its dataManager field; the provider is held
 * from construction and asked again on each call.
 */
package rendatia.com.trueallowance.data;

public final class SyncService_MembersInjector implements dagger.MembersInjector<SyncService> {

    private final javax.inject.Provider<DataManager> dataManagerProvider;

    public SyncService_MembersInjector(javax.inject.Provider<DataManager> dataManagerProvider) {
        // The assert only checks when assertions are enabled, so a null provider can pass here and
        // fail in injectMembers().
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static dagger.MembersInjector<SyncService> create(
            javax.inject.Provider<DataManager> dataManagerProvider) {
        return new SyncService_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(SyncService instance) {
        // A null service throws NullPointerException before the provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataManager = dataManagerProvider.get();
    }
}
