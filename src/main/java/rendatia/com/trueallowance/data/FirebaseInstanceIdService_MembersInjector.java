/*
 * Injects a DataManager into a FirebaseInstanceIDService by assigning its dataManager field from a
 * provider; create() is the static entry point that builds the injector.
 */
package rendatia.com.trueallowance.data;

public final class FirebaseInstanceIdService_MembersInjector implements dagger.MembersInjector<FirebaseInstanceIDService> {

    private final javax.inject.Provider<DataManager> dataManagerProvider;

    public FirebaseInstanceIdService_MembersInjector(javax.inject.Provider<DataManager> dataManagerProvider) {
        // Java assert only checks when assertions are enabled, so a null provider can pass here
        // and fail later in injectMembers().
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static dagger.MembersInjector<FirebaseInstanceIDService> create(
            javax.inject.Provider<DataManager> dataManagerProvider) {
        return new FirebaseInstanceIdService_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(FirebaseInstanceIDService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on each call, and the direct assignment needs dataManager to
        // be visible from this package.
        instance.dataManager = dataManagerProvider.get();
    }
}
