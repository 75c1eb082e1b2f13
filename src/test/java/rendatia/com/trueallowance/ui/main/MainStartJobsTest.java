/*
 * Signs a member in against TestBackend, opens Main with a wizard or notification intent, and
 * checks the work Main starts in the background. That work covers push topic subscriptions read
 * back from the "FirebaseMessaging" log tag, the device id kept in preferences, a location report
 * after the permission grant, the SyncService start, socket events landing in local threads and
 * the profile badge, and a notification's jump to a profile. Each test makes its own members with
 * distinct emails, so server state from one test does not feed another. Outcomes that arrive
 * asynchronously are checked through TestBackend.until on a condition lambda, and open drains the
 * main looper before returning.
 */
package rendatia.com.trueallowance.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonParser;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.SocketManager;
import rendatia.com.trueallowance.data.SyncService;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What Main starts in the background: push topics, device, location, sync, the socket, and a notification's profile. */
@RunWith(RobolectricTestRunner.class)
public class MainStartJobsTest {
    /**
     * Both fields are read again before each test, because Robolectric hands every test a new
     * application object.
     */
    private BoilerplateApplication app;
    private DataManager data;

    /**
     * The DataManager comes from the same component the app uses, so reads here see what Main
     * wrote.
     */
    @Before public void fresh() throws Exception {
        app = (BoilerplateApplication) RuntimeEnvironment.getApplication();
        data = app.getAppComponent().getDataManager();
    }

    /**
     * setup() runs create, start and resume; idling the main looper afterwards lets work that
     * onCreate or onResume posted run before any assertion.
     */
    private Main open(Intent intent) {
        Main main = Robolectric.buildActivity(Main.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private Main open() {
        // The default entry is the wizard intent built with false, the same one MainTest uses.
        return open(Main.createWizardIntent(app, false));
    }

    /**
     * Messages are collected in log order, so comparing the whole list checks both which topics
     * were touched and the order of subscribe and unsubscribe calls.
     */
    private static List<String> topics() {
        List<String> l = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) l.add(item.msg);
        return l;
    }

    /**
     * A premium, financially comfortable member gets the base topic and the premium variant, with
     * the free variant dropped.
     */
    @Test public void premiumProviderGetsTheirPushTopics() throws Exception {
        int me = TestBackend.member("jobs-topics@example.com", "jobstopics", "male", "female");
        TestBackend.as(me, "/api/users/update", "financials_search", "financially_comfortable");
        TestBackend.start().setPremium(me, true);
        TestBackend.signIn(me);
        open();
        // The free variant is unsubscribed before the premium one is subscribed, and the gender
        // topic comes last; its suffix matches the third argument given to member.
        assertEquals(List.of("subscribed to daddy", "unsubscribed from daddy_free", "subscribed to daddy_premium",
                "subscribed to daddy_male"), topics());
    }

    @Test public void seekerGetsTheirPushTopics() throws Exception {
        TestBackend.signIn(TestBackend.member("jobs-seeker@example.com", "jobsseeker", "female", "male"));
        open();
        // A seeker gets only two entries: no free or premium pair, just the base topic and its
        // gender suffix.
        assertEquals(List.of("subscribed to baby", "subscribed to baby_female"), topics());
    }

    @Test public void registersTheDeviceForPush() throws Exception {
        int me = TestBackend.member("jobs-device@example.com", "jobsdevice", "male", "female");
        TestBackend.signIn(me);
        open();
        String key = "ezyplanet.com.arrangement.data::NOTIFICATIONS_ID";
        // A stored value of 0 is the getInt default and means no id has been saved yet, so the
        // wait ends once registration has stored a real id.
        assertTrue(TestBackend.until(() -> app.getAppComponent().getPreferencesHelper().getInt(key, 0) != 0));
        // Inserting the same token again as this member must answer with the id Main already
        // stored; the assertion compares the two.
        String again = TestBackend.as(me, "/api/devices/insert", "device", "android", "token", FirebaseInstanceId.getInstance().getToken());
        assertEquals(app.getAppComponent().getPreferencesHelper().getInt(key, 0),
                new JsonParser().parse(again).getAsJsonObject().get("id").getAsInt());
    }

    @Test public void reportsTheDeviceLocationOnceAllowed() throws Exception {
        // This member's city is set so that a "nearest" search from the fix below lists them
        // first.
        int dubai = TestBackend.member("jobs-dubai@example.com", "jobsdubai", "female", "male");
        TestBackend.as(dubai, "/api/users/update", "city", "Dubai", "country", "United Arab Emirates");
        TestBackend.signIn(TestBackend.member("jobs-where@example.com", "jobswhere", "male", "female"));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(25.2);
        fix.setLongitude(55.27);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and a last known fix is planted before Main opens, so the fix is
        // already there when Main reads it after the grant.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Main main = open();
        // On start Main asks for coarse location and nothing else.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(Manifest.permission.ACCESS_COARSE_LOCATION), List.of(asked));

        // The shadow grant must come before the result callback, so any permission check Main
        // makes inside onRequestPermissionsResult passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        main.onRequestPermissionsResult(122, asked, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // The first hit of the nearest search being that member shows the server now holds the
        // signed-in member's location.
        assertTrue(TestBackend.until(() -> data.searchUsers(1, 1, "nearest", null).toBlocking().first().get(0).getId() == dubai));
    }

    @Test public void startsTheConversationSync() throws Exception {
        TestBackend.signIn(TestBackend.member("jobs-sync@example.com", "jobssync", "male", "female"));
        open();
        // getNextStartedService gives the first service Main started, which must be the sync
        // service.
        assertEquals(SyncService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test public void socketBringsMessagesAndProfileChanges() throws Exception {
        int other = TestBackend.member("jobs-sender@example.com", "jobssender", "female", "male");
        int me = TestBackend.member("jobs-socket@example.com", "jobssocket", "male", "female");
        TestBackend.signIn(me);
        Main main = open();
        // Getting the socket and sleeping half a second gives it time to connect before the other
        // member sends anything.
        SocketManager.getInstance();
        Thread.sleep(500);

        // The conversation is opened as the other member, so the message arrives at the signed-in
        // member through the socket.
        int conversation = new JsonParser().parse(TestBackend.as(other, "/api/conversations/get_conversation", "other_user_id", "" + me))
                .getAsJsonObject().get("id").getAsInt();
        TestBackend.as(other, "/api/conversations/" + conversation + "/new_message", "content", "Hello there");
        // Local threads become non-empty only once the socket event has been written into local
        // storage.
        assertTrue(TestBackend.until(() -> !data.getLocalThreads().toBlocking().first().isEmpty()));
        CursorRecord thread = data.getLocalThreads().toBlocking().first().get(0);
        assertEquals("jobssender", thread.getSecondLabel());
        assertEquals("Hello there", thread.getThirdLabel());
        // A single message sent gives a third count of 1.
        assertEquals(1, thread.getThirdCount());

        // A favourite from the other member is a profile change that reaches the badge on the
        // fifth tab.
        TestBackend.as(other, "/api/users/" + me + "/favorite");
        TextView badge = ((AHBottomNavigation) main.findViewById(R.id.bottom_bar)).getViewAtPosition(4)
                .findViewById(com.aurelhubert.ahbottomnavigation.R.id.bottom_navigation_notification);
        // The badge text and the current user's profile badge count must agree, both at 2.
        assertTrue(TestBackend.until(() -> "2".equals(badge.getText().toString())));
        assertEquals(2, BoilerplateApplication.getCurrentUser().getStats().getProfileBadgeCount());
    }

    /**
     * After one member's Main is torn down, the next member signed in must receive socket events
     * addressed to themselves.
     */
    @Test public void theNextMemberListensOnTheirOwnChannels() throws Exception {
        int other = TestBackend.member("jobs-writer@example.com", "jobswriter", "female", "male");
        TestBackend.signIn(TestBackend.member("jobs-first@example.com", "jobsfirst", "male", "female"));
        // setup() then destroy() runs the first member's full teardown before the sign-in switch.
        Robolectric.buildActivity(Main.class, Main.createWizardIntent(app, false)).setup().destroy();
        Thread.sleep(500);

        int next = TestBackend.member("jobs-next@example.com", "jobsnext", "male", "female");
        TestBackend.signIn(next);
        open();
        SocketManager.getInstance();
        Thread.sleep(500);
        int conversation = new JsonParser().parse(TestBackend.as(other, "/api/conversations/get_conversation", "other_user_id", "" + next))
                .getAsJsonObject().get("id").getAsInt();
        TestBackend.as(other, "/api/conversations/" + conversation + "/new_message", "content", "Welcome");
        assertTrue(TestBackend.until(() -> !data.getLocalThreads().toBlocking().first().isEmpty()));
    }

    @Test public void notificationTapOpensTheSendersProfile() throws Exception {
        int other = TestBackend.member("jobs-tapped@example.com", "jobstapped", "female", "male");
        TestBackend.signIn(TestBackend.member("jobs-tap@example.com", "jobstap", "male", "female"));
        Main main = open(Main.createNotificationIntent(app, "" + other));
        // Main turns the notification intent into a start of the sender's profile.
        Intent next = TestBackend.nextStarted(main);
        assertEquals(Users_Profile.class.getName(), next.getComponent().getClassName());
    }

    @Test public void serverRefusalIsShownAndSoIsALostConnection() throws Exception {
        TestBackend.signIn(TestBackend.member("jobs-missing@example.com", "jobsmissing", "male", "female"));
        // No member with id 99999 exists, so the server refuses and Main shows the refusal text in
        // a dialog.
        Main main = open(Main.createNotificationIntent(app, "99999"));
        assertTrue(TestBackend.until(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("This member was not found.", message(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();

        // The latest dialog is still the dismissed one, so the check accepts either no dialog or
        // one that is not showing.
        main.showError(new IllegalStateException("not for the member"));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // A lost connection, signalled by UnknownHostException, is shown with the app's
        // no-internet string.
        main.showError(new UnknownHostException());
        assertEquals(main.getString(R.string.no_internet_connection), message(ShadowDialog.getLatestDialog()));
    }

    /**
     * Alert dialogs show their message in the platform's android.R.id.message TextView.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
