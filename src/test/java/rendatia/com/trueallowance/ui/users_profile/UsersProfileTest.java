/*
 * Drives the Users_Profile activity against the local TestBackend. open() creates a fresh female
 * member and a male viewer, signs in as the viewer, loads her profile through the app's
 * DataManager and launches the screen with it. Each test then taps views and checks the screen, or
 * waits on the server with TestBackend.until. The options popup is reached through options(),
 * labels() and choose(), which search the window's view tree for its ListView. dialog() reads and
 * confirms whichever alert the last action raised.
 */
package rendatia.com.trueallowance.ui.users_profile;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.conversations.chat.Chat;
import rendatia.com.trueallowance.ui.purchase.Purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another member's profile: details, rotation, favourite, block, report, translate and the message gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class UsersProfileTest {
    /**
     * Incremented once per test and appended to every email and username, so each test gets its
     * own two accounts, e.g. pia1 and uli1, then pia2 and uli2. Expected strings such as "pia" + n
     * + ", 30" follow it.
     */
    private static int n;
    /**
     * Account ids returned by TestBackend.member: pia is the member being viewed and me is the
     * signed-in viewer.
     */
    private int me, pia;
    private Users_Profile screen;
    private ActivityController<Users_Profile> controller;

    /**
     * pia's role, money, height and bio are saved before the viewer signs in. Her profile is
     * fetched blocking, so the activity starts with complete data, and setup() takes it through
     * create, start and resume.
     */
    @Before public void open() throws Exception {
        n++;
        pia = TestBackend.member("pia" + n + "@up.example", "pia" + n, "female", "male");
        TestBackend.as(pia, "/api/users/update", "financials_search", "financially_comfortable", "net_worth", "200000000",
                "annual_income", "300000", "height", "172", "about_me", "I sail.");
        me = TestBackend.member("uli" + n + "@up.example", "uli" + n, "male", "female");
        TestBackend.signIn(me);
        UserProfile profile = BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent()
                .getDataManager().getUser(pia, false).toBlocking().first();
        controller = Robolectric.buildActivity(Users_Profile.class, Users_Profile.newIntent(RuntimeEnvironment.getApplication(), profile)).setup();
        screen = controller.get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The options popup's list, opening the popup when it is not shown. */
    private ListView options() {
        // Searches the whole decor view. When the popup is not showing, the click only opens it
        // and this call still returns null, so callers either wait through until or accept null,
        // as labels() does by returning "".
        ListView list = find((ViewGroup) screen.getWindow().getDecorView());
        if (list == null) screen.findViewById(R.id.iv_settings).performClick();
        return list;
    }

    /**
     * Depth-first, children in order: returns the first ListView at any depth, or null when the
     * tree holds none.
     */
    public static ListView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof ListView) return (ListView) v;
            if (v instanceof ViewGroup && find((ViewGroup) v) != null) return find((ViewGroup) v);
        }
        return null;
    }

    private String labels() {
        ListView list = options();
        StringBuilder s = new StringBuilder();
        // Joins each option's tv_option text with a trailing '|', e.g. "Block
        // user|Translate|Cancel|". The separators let tests match whole labels with startsWith and
        // contains.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++)
            s.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_option)).getText()).append('|');
        return s.toString();
    }

    private void choose(String label) throws Exception {
        // The first options() call may only open the popup, so wait until a later call finds the
        // list.
        TestBackend.until(() -> options() != null);
        ListView list = options();
        // Compares each adapter item with the label string and clicks every match, passing the
        // laid-out child at that position as the clicked view.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i).equals(label)) list.performItemClick(list.getChildAt(i), i, i);
    }

    /** The message of the next dialog shown, confirming it. */
    public static String dialog() throws Exception {
        // A dialog without a message view is passed over; the wait lasts until one with a message
        // is showing.
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        ((android.support.v7.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    @Test public void showsTheMembersDetails() throws Exception {
        assertEquals("pia" + n + ", 30", text(R.id.tv_username));
        assertEquals("I sail.", text(R.id.tv_bio));
        // The net worth saved as 200000000 appears as the band label "$100,000,000+", not the
        // exact number.
        assertEquals("$100,000,000+", text(R.id.et_net_worth));
        RecyclerView info = screen.findViewById(R.id.recycler_view);
        // All 11 info rows must be attached before getChildAt(4) is read; row 4 shows the height
        // saved as 172 in open().
        assertTrue(TestBackend.until(() -> info.getChildCount() == 11));
        assertEquals("172cm", ((TextView) info.getChildAt(4).findViewById(R.id.tv_value)).getText().toString());
    }

    @Test public void rotatingKeepsTheMembersProfile() throws Exception {
        // recreate() replaces the activity instance, so screen is reassigned; the username still
        // shown proves the recreated activity keeps her profile.
        controller.recreate();
        screen = controller.get();
        assertEquals("pia" + n + ", 30", text(R.id.tv_username));
    }

    @Test public void heartTogglesTheFavouriteOnTheServer() throws Exception {
        screen.findViewById(R.id.iv_favourite).performClick();
        // Each heart click is checked on the server first, by polling the viewer's favourites for
        // her username, then on the icon. The second click reverses both.
        assertTrue(TestBackend.until(() -> favourites().contains("pia" + n)));
        assertEquals(R.drawable.ic_favorite_full, shadowOf(((ImageView) screen.findViewById(R.id.iv_favourite)).getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.iv_favourite).performClick();
        assertTrue(TestBackend.until(() -> !favourites().contains("pia" + n)));
        assertEquals(R.drawable.ic_favorite, shadowOf(((ImageView) screen.findViewById(R.id.iv_favourite)).getDrawable()).getCreatedFromResId());
    }

    private String favourites() {
        // Wraps any failure in AssertionError, an unchecked error, so the polling lambdas can call
        // this without handling a checked exception.
        try { return TestBackend.as(me, "/api/users/me/my_favorites"); } catch (Exception e) { throw new AssertionError(e); }
    }

    @Test public void blockThenUnblockAndReportReloadTheOptions() throws Exception {
        // Each action shows a confirming dialog and reloads the options. After blocking, Unblock
        // leads the list; after unblocking, Block and Report return; after reporting, Report is
        // gone, leaving Block, Translate and Cancel.
        choose(screen.getString(R.string.block_user));
        assertEquals("pia" + n + " has been blocked.", dialog());
        assertTrue(TestBackend.until(() -> labels().startsWith("Unblock user|")));
        choose(screen.getString(R.string.unblock_user));
        assertEquals("pia" + n + " has been unblocked.", dialog());
        assertTrue(TestBackend.until(() -> labels().startsWith("Block user|Report user|")));
        choose(screen.getString(R.string.report_user));
        assertEquals("pia" + n + " has been reported.", dialog());
        assertTrue(TestBackend.until(() -> labels().equals("Block user|Translate|Cancel|")));
    }

    @Test public void translateSwitchesToTheOriginalTextOption() throws Exception {
        // Choosing Translate puts Show original text among the options; choosing the Translate
        // label again brings Translate back.
        choose(screen.getString(R.string.translate));
        assertTrue(TestBackend.until(() -> labels().contains("|Show original text|")));
        choose(screen.getString(R.string.translate));
        assertTrue(TestBackend.until(() -> labels().contains("|Translate|")));
    }

    @Test public void messageNeedsPremiumForAFinanciallyComfortableMember() throws Exception {
        // The viewer takes the financially_comfortable role and signs in again before tapping
        // Message. Without premium the tap starts Purchase; after setPremium and another sign-in
        // the same tap starts Chat.
        TestBackend.as(me, "/api/users/update", "financials_search", "financially_comfortable");
        TestBackend.signIn(me);
        screen.findViewById(R.id.message).performClick();
        assertEquals(Purchase.class.getName(), TestBackend.nextStarted(screen).getComponent().getClassName());
        TestBackend.start().setPremium(me, true);
        TestBackend.signIn(me);
        screen.findViewById(R.id.message).performClick();
        Intent chat = TestBackend.nextStarted(screen);
        assertEquals(Chat.class.getName(), chat.getComponent().getClassName());
    }
}
