// Stand-in for Firebase Cloud Messaging's service (needs Google's cloud): a push arrives when the
// host starts the service with the "com.google.firebase.MESSAGING_EVENT" action, its extras being
// the message; onMessageReceived then runs off the main thread, as with the library.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        if (intent == null || !ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    onMessageReceived(new RemoteMessage(intent.getExtras()));
                } finally {
                    stopSelf(startId);
                }
            }
        }, "firebase-messaging").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
