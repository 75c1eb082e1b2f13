/*
 * Turns incoming Firebase push messages into local notifications. It first checks a notifications
 * switch in preferences, which defaults to on, then reads fields from the data payload. It builds
 * a PendingIntent to the main screen keyed by the sender, and the message type picks which
 * RemoteNotification the injected NotificationHelper shows. Messages with an empty data map show
 * the notification body instead. Injection happens in onCreate, so notificationSender is set
 * before any message is handled.
 */
package rendatia.com.trueallowance.data;

import android.app.PendingIntent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.RemoteNotification;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.util.NotificationHelper;

import javax.inject.Inject;

import logging.core.Logger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Inject
    NotificationHelper notificationSender;

    @Override
    public void onCreate() {
        super.onCreate();
        BoilerplateApplication.from(this).getAppComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Nothing is shown while push notifications are switched off in Settings.
        if (!BoilerplateApplication.from(this).getAppComponent().getPreferencesHelper()
                .getBoolean("ezyplanet.com.arrangement.data::NOTIFICATIONS", true)) {
            return;
        }
        // An empty data map is treated as a notification-only message and handled in the else
        // branch.
        if (remoteMessage.getData().size() > 0) {
            Logger.d(remoteMessage.getData().toString());

            // May be null. The request code below then comes from the text "null", so every
            // message lacking a user_id shares one PendingIntent.
            String userId = remoteMessage.getData().get("user_id");

            String type = remoteMessage.getData().get("type");
            // A data message without a type is dropped, and no notification is shown.
            if (type == null) {
                return;
            }

            String message = remoteMessage.getData().get("message");

            String avatar = remoteMessage.getData().get("avatar");

            String attachment = remoteMessage.getData().get("attachment_url");

            // The sender's id is the request code, so each sender's notification keeps its own
            // PendingIntent; FLAG_UPDATE_CURRENT only refreshes the extras of the same sender's.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, String.valueOf(userId).hashCode(), Main.createNotificationIntent(this, userId),
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // Types not listed here fall through and show nothing. The branches build the same
            // notification except for the gallery cases.
            switch (type) {
                case "favorite":
                case "viewed_profile":
                    notificationSender.show(new RemoteNotification.Builder()
                            .type("small_content")
                            .title(getString(R.string.app_name))
                            .text(message)
                            .intent(pendingIntent)
                            .avatar(avatar)
                            .build());
                    break;

                case "requested_access":
                case "approved_request":
                    notificationSender.show(new RemoteNotification.Builder()
                            .type("small_content")
                            .title(getString(R.string.app_name))
                            .text(message)
                            .intent(pendingIntent)
                            .avatar(avatar)
                            .build());
                    break;

                case "new_message":
                    notificationSender.show(new RemoteNotification.Builder()
                            .type("small_content")
                            .title(getString(R.string.app_name))
                            .text(message)
                            .intent(pendingIntent)
                            .avatar(avatar)
                            .build());
                    break;

                // Gallery events are the only ones that add an attachment URL to the notification.
                case "private_gallery":
                case "public_gallery":
                    notificationSender.show(new RemoteNotification.Builder()
                            .type("small_content")
                            .title(getString(R.string.app_name))
                            .text(message)
                            .attachmentUrl(attachment)
                            .intent(pendingIntent)
                            .avatar(avatar)
                            .build());
                    break;

            }

        } else {
            // This path needs a notification part on the message; its body is shown with no intent
            // or avatar set.
            notificationSender.show(new RemoteNotification.Builder()
                    .type("small_content")
                    .title(getString(R.string.app_name))
                    .text(remoteMessage.getNotification().getBody())
                    .build());
        }
    }
}
