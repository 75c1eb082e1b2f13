/*
 * Injects a NotificationHelper into a MyFirebaseMessagingService by setting its notificationSender
 * field; the provider is kept from construction and asked on each injectMembers() call.
 */
package rendatia.com.trueallowance.data;

import rendatia.com.trueallowance.util.NotificationHelper;

public final class MyFirebaseMessagingService_MembersInjector implements dagger.MembersInjector<MyFirebaseMessagingService> {

    private final javax.inject.Provider<NotificationHelper> messagingHelperProvider;

    public MyFirebaseMessagingService_MembersInjector(javax.inject.Provider<NotificationHelper> messagingHelperProvider) {
        // This assert only runs when assertions are enabled, so a null provider can get through
        // and fail at injection time.
        assert(messagingHelperProvider != null);
        this.messagingHelperProvider = messagingHelperProvider;
    }

    public static dagger.MembersInjector<MyFirebaseMessagingService> create(
            javax.inject.Provider<NotificationHelper> messagingHelperProvider) {
        return new MyFirebaseMessagingService_MembersInjector(messagingHelperProvider);
    }

    @Override
    public void injectMembers(MyFirebaseMessagingService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field name differs from the provider's name, but the field must accept a
        // NotificationHelper and be reachable from this package for this assignment to compile.
        instance.notificationSender = messagingHelperProvider.get();
    }
}
