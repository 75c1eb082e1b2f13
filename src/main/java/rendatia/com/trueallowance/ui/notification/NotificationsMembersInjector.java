/*
 * Fills the presenter field of a Notifications activity from the supplied provider. The create
 * method and the constructor only store that provider, and injectMembers reads from it on each
 * call and throws NullPointerException for a null activity.
 */
package rendatia.com.trueallowance.ui.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsMembersInjector implements MembersInjector<Notifications> {
    private final Provider<NotificationsPresenter> presenterProvider;

    public NotificationsMembersInjector(Provider<NotificationsPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<Notifications> create(Provider<NotificationsPresenter> presenterProvider) {
        return new NotificationsMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(Notifications instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() once per injection; whether that yields a new presenter depends on the
        // provider.
        instance.presenter = presenterProvider.get();
    }
}
