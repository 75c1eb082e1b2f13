/*
 * Runs the app's screenless services through Robolectric against the local server that TestBackend
 * starts. Sync tests start SyncService directly and read the result back through DataManager's
 * local threads. Push tests feed intents to the messaging service and inspect what the shadow
 * NotificationManager recorded. Upload tests queue a multipart upload, run UploadService with the
 * intent it left behind, and watch the event bus and notifications. Tests that need accounts use
 * distinct addresses, because the server keeps its accounts for the whole JVM.
 */
package rendatia.com.trueallowance.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.bus.event.RefreshEvent;
import rendatia.com.trueallowance.data.bus.event.UploadResultEvent;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.ui.main.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs that run without a screen: the conversation sync, push notifications and upload feedback. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private BoilerplateApplication app;
    private DataManager data;

    /**
     * Robolectric gives each test a new application, so the app and its DataManager are fetched
     * again before every test.
     */
    @Before public void fresh() throws Exception {
        app = (BoilerplateApplication) RuntimeEnvironment.getApplication();
        data = app.getAppComponent().getDataManager();
    }

    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Inflates the notification's custom RemoteViews layout and reads one TextView from it. It
     * only works for notifications that have a contentView, which headsUp checks before calling
     * it.
     */
    private String text(Notification notification, int id) {
        View view = notification.contentView.apply(app, null);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The other member opens a conversation and sends one message, so after the sync there is one
     * local thread. That thread carries the conversation id, the sender's username, the text and
     * an unread count of 1. until polls the store because the sync is not assumed finished when
     * startCommand returns.
     */
    @Test public void syncStoresTheServersConversations() throws Exception {
        int other = TestBackend.member("sync-other@example.com", "syncother", "female", "male");
        int me = TestBackend.member("sync-me@example.com", "syncme", "male", "female");
        TestBackend.signIn(me);
        int conversation = new JsonParser().parse(TestBackend.as(other, "/api/conversations/get_conversation", "other_user_id", "" + me))
                .getAsJsonObject().get("id").getAsInt();
        TestBackend.as(other, "/api/conversations/" + conversation + "/new_message", "content", "Are you there?");

        Robolectric.buildService(SyncService.class, SyncService.createIntent(app)).create().startCommand(0, 1);

        assertTrue(TestBackend.until(() -> !data.getLocalThreads().toBlocking().first().isEmpty()));
        CursorRecord thread = data.getLocalThreads().toBlocking().first().get(0);
        assertEquals(conversation, thread.getFirstCount());
        assertEquals("syncother", thread.getSecondLabel());
        assertEquals("Are you there?", thread.getThirdLabel());
        assertEquals(1, thread.getThirdCount());
    }

    /**
     * With no active network, the service enables the SyncOnConnectionAvailable receiver and
     * starts nothing. The saved NetworkInfo is then restored. The connectivity broadcast makes the
     * receiver disable itself and start SyncService, so the receiver is live only while a sync
     * waits.
     */
    @Test public void offlineSyncWaitsForTheConnection() throws Exception {
        ComponentName receiver = new ComponentName(app, SyncService.SyncOnConnectionAvailable.class);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Robolectric.buildService(SyncService.class, SyncService.createIntent(app)).create().startCommand(0, 1);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(receiver));
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        new SyncService.SyncOnConnectionAvailable().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(receiver));
        assertEquals(SyncService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /**
     * The refresh action should register the device for the signed-in user. The test takes a
     * nonzero int under that preference as proof, and polls because it arrives later.
     */
    @Test public void refreshedPushTokenIsRegistered() throws Exception {
        TestBackend.signUpAndIn("device-refresh@example.com", "secret1");
        Robolectric.buildService(FirebaseInstanceIDService.class, new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT))
                .create().startCommand(0, 1);
        assertTrue(TestBackend.until(() -> app.getAppComponent().getPreferencesHelper()
                .getInt("ezyplanet.com.arrangement.data::NOTIFICATIONS_ID", 0) != 0));
    }

    /** Delivers a push and waits until the service has handled it. */
    private void push(String... extras) throws InterruptedException {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        // Extras come as key, value pairs, so an odd count would read past the array end.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1).get();
        // Waiting until the service stops itself keeps the checks from running before the message
        // is handled.
        assertTrue(TestBackend.until(() -> shadowOf(service).isStoppedBySelf()));
    }

    @Test public void pushIsShownAndItsTapOpensTheSender() throws Exception {
        push("user_id", "17", "type", "favorite", "message", "Ann added you to favourites", "avatar", "");
        push("user_id", "18", "type", "new_message", "message", "Bea sent you a message", "avatar", "");
        assertEquals(2, shown().size());
        // Notifications are matched to senders by their text, so the test does not rely on the
        // order they were posted in.
        for (Notification notification : shown()) {
            String sender = text(notification, R.id.tv_message).startsWith("Ann") ? "17" : "18";
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(Main.class.getName(), tap.getComponent().getClassName());
            assertEquals(sender, tap.getStringExtra("notification_user_id"));
        }
    }

    @Test public void pushesShowNothingWhileSwitchedOffInSettings() throws Exception {
        app.getAppComponent().getPreferencesHelper().putBoolean("ezyplanet.com.arrangement.data::NOTIFICATIONS", false);
        push("user_id", "17", "type", "new_message", "message", "Ann sent you a message", "avatar", "");
        assertEquals(0, shown().size());
    }

    /**
     * A birthday type, a typeless message and a push with only a notification body are sent. Only
     * the last one posts, showing that body, with no tap intent.
     */
    @Test public void pushOfAnotherTypeOrNoneShowsNothingAndOneWithoutDataShowsItsBody() throws Exception {
        push("user_id", "17", "type", "birthday", "message", "Happy birthday");
        Bundle untyped = new Bundle();
        untyped.putString("message", "No type");
        // Called directly on a service built without an intent, so this message skips push's wait
        // for stopSelf.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(untyped));
        push("gcm.notification.body", "We have news");
        assertEquals(1, shown().size());
        assertEquals("We have news", text(shown().get(0), R.id.tv_message));
        assertNull(shown().get(0).contentIntent);
    }

    /**
     * Subscribes to every bus event before the upload so none is missed. The upload library only
     * queues a service intent, which the test takes from the shadow application and runs
     * UploadService with. The returned list keeps filling as events arrive.
     */
    private List<Object> upload(String field) throws Exception {
        List<Object> events = new ArrayList<>();
        app.getAppComponent().getRxBus().ofType(Object.class).subscribe(events::add);
        File picture = File.createTempFile("picture", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        new MultipartUploadRequest(app, "upload-" + field, AppConstants.url("https://api.service.example/api/users/insert_attachment"))
                .addFileToUpload(picture.getPath(), field).addParameter("private", "false").startUpload();
        Robolectric.buildService(UploadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        return events;
    }

    /**
     * Skips notifications without a custom layout, since text() needs one.
     */
    private boolean headsUp(int text) {
        for (Notification n : shown()) {
            if (n.contentView != null && app.getString(text).equals(text(n, R.id.text_message))) return true;
        }
        return false;
    }

    /**
     * The last UploadResultEvent with a server response must name the same original file as the
     * first attachment now stored locally.
     */
    @Test public void finishedUploadIsAnnouncedWithTheStoredItem() throws Exception {
        TestBackend.signUpAndIn("upload-done@example.com", "secret1");
        List<Object> events = upload("attachment");
        assertTrue(TestBackend.until(() -> headsUp(R.string.item_succesfully_uploaded_headsup)));
        UploadResultEvent done = null;
        for (Object e : events) if (e instanceof UploadResultEvent && ((UploadResultEvent) e).getServerResponse() != null) done = (UploadResultEvent) e;
        assertEquals(data.getProfileAttachments().toBlocking().first().get(0).getOriginal(), done.getProfileAttachment().getOriginal());
    }

    /**
     * A field other than attachment makes the upload fail. A RefreshEvent must still reach the
     * bus, and nothing may be stored.
     */
    @Test public void failedUploadIsAnnouncedAndScreensAreToldToReload() throws Exception {
        TestBackend.signUpAndIn("upload-failed@example.com", "secret1");
        List<Object> events = upload("wrong_field");
        assertTrue(TestBackend.until(() -> headsUp(R.string.item_upload_error_headsup)));
        assertTrue(events.stream().anyMatch(e -> e instanceof RefreshEvent));
        assertTrue(data.getProfileAttachments().toBlocking().first().isEmpty());
    }
}
