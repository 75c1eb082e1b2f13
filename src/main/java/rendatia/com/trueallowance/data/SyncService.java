/*
 * Runs a background sync of conversations through DataManager and stops itself when the sync ends.
 * Each start command first checks connectivity. Without a connection it enables the nested
 * SyncOnConnectionAvailable receiver and stops; when a later connectivity broadcast arrives and a
 * connection exists, that receiver disables itself and starts the service again. With a
 * connection, the previous subscription is dropped and syncConversations(1) runs on the io
 * scheduler. onCreate() must inject dataManager before onStartCommand() uses it.
 */
package rendatia.com.trueallowance.data;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.bus.RxUtils;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.util.ComponentEnabler;
import rendatia.com.trueallowance.util.HttpErrors;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.Observer;
import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class SyncService extends Service {

    @Inject DataManager dataManager;

    private Subscription subscription;

    public static Intent createIntent(Context context) {
        return new Intent(context, SyncService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BoilerplateApplication.from(this).getAppComponent().inject(this);
    }

    @Override public int onStartCommand(final Intent intent, int flags, final int startId) {
        Timber.d("Starting sync...");

        // Returning START_NOT_STICKY here keeps the system from restarting the service, because
        // the enabled receiver will start it again once a connection appears.
        if (!HttpErrors.isConnected(SyncService.this)) {
            Timber.d("Sync canceled, connection not available");
            ComponentEnabler.setComponentEnabled(this, SyncOnConnectionAvailable.class, true);
            stopSelf(startId);
            return Service.START_NOT_STICKY;
        }

        // A new start while a sync is still running cancels the earlier one, so only one sync
        // subscription is live at a time.
        RxUtils.unsubscribe(subscription);

        subscription = dataManager.syncConversations(1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Observer() {
                    @Override public void onCompleted() {
                        Timber
                                .d("Conversations synced!");
                        // stopSelf(startId) stops the service only if no later start has arrived,
                        // so an overlapping start keeps it running.
                        stopSelf(startId);
                    }

                    @Override public void onError(Throwable e) {
                        Timber.e(e, "Error syncing.");
                        stopSelf(startId);
                    }

                    @Override public void onNext(Object o) {
                        // The cast checks only for List; an emitted item that is not a List throws
                        // ClassCastException inside onNext.
                        handleConversations((List<Conversation>) o);
                    }

                    public void handleConversations(List<Conversation> conversations) {

                    }
                });
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cancels an unfinished sync when the service is torn down.
        if (subscription != null) subscription.unsubscribe();
        super.onDestroy();
    }

    @Override public IBinder onBind(Intent intent) {
        // The service is start-only, so binding returns no binder.
        return null;
    }

    /**
     * Listens to connection events and triggers sync service when connection becomes available.
     * This class is enabled only when there is a pending sync waiting for an available connection.
     */
    public static class SyncOnConnectionAvailable extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (HttpErrors.isConnected(context)) {
                    Timber.d("Connection is now available, triggering sync...");
                    // Disabling the receiver before starting the service keeps further
                    // connectivity broadcasts from starting more syncs until onStartCommand()
                    // enables it again.
                    ComponentEnabler.setComponentEnabled(context, getClass(), false);
                    context.startService(SyncService.createIntent(context));
                }
            }
        }
    }
}
