/*
 * Exercises Settings against the test server. open signs up and signs in a fresh member and builds
 * the screen into the shared field, click taps a view and drains the main looper, dialogView
 * reaches into a dialog fragment found by tag, and confirmed waits for the success alert and
 * returns its message. Each test checks both the screen and the server, through refreshUser or
 * login on the app's DataManager, so a change that only happened on screen would fail.
 */
package rendatia.com.trueallowance.ui.settings;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.about_us.AboutUs;
import rendatia.com.trueallowance.ui.purchase.Purchase;
import rendatia.com.trueallowance.ui.sign_in.SignIn;
import rendatia.com.trueallowance.util.HttpErrors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Settings screen: account edits go to the server, and the membership row follows the plan. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by open and rebuilt in the membership test whenever a fresh Settings must reread the
     * user.
     */
    private Settings screen;

    private int open(String email) throws Exception {
        int id = TestBackend.member(email, email.replaceAll("[^a-z0-9]", "").substring(0, 10), "male", "female");
        TestBackend.signIn(id);
        screen = Robolectric.buildActivity(Settings.class).setup().get();
        return id;
    }

    private static DataManager data() {
        return BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getDataManager();
    }

    private void click(View view) {
        view.performClick();
        // Idling runs work the click posted, such as showing a dialog fragment, so the next lookup
        // finds it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View dialogView(String name, int id) {
        // getDialog is null until the fragment is shown, so this only works after a click has
        // opened it.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(name)).getDialog().findViewById(id);
    }

    private String confirmed() throws Exception {
        // Polls until the latest dialog is an AlertDialog that is also showing; the alert can
        // appear after the click has returned.
        assertTrue(TestBackend.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test public void changeEmailChecksTheAddressAndStoresTheNewOne() throws Exception {
        open("settings-mail@example.com");
        assertEquals("settings-mail@example.com", ((TextView) screen.findViewById(R.id.tv_email)).getText().toString());
        click(screen.findViewById(R.id.update_email_holder));
        // OK with an empty field only sets the empty-email error.
        click(dialogView("UpdateEmail", R.id.btn_ok));
        assertEquals(screen.getString(R.string.error_empty_email), ((TextInputLayout) dialogView("UpdateEmail", R.id.til_username)).getError());
        ((TextView) dialogView("UpdateEmail", R.id.et_username)).setText("settings-new@example.com");
        click(dialogView("UpdateEmail", R.id.btn_ok));

        assertEquals(screen.getString(R.string.email_changed_success), confirmed());
        assertEquals("settings-new@example.com", ((TextView) screen.findViewById(R.id.tv_email)).getText().toString());
        assertEquals("settings-new@example.com", data().refreshUser().toBlocking().first().getBasic().getEmail());
    }

    @Test public void changePasswordKeepsTheDialogUntilBothFieldsMatch() throws Exception {
        open("settings-pw@example.com");
        click(screen.findViewById(R.id.tv_password));
        ((TextView) dialogView("UpdatePassword", R.id.tv_new_password)).setText("newsecret");
        ((TextView) dialogView("UpdatePassword", R.id.et_confirm_password)).setText("newsecreT");
        click(dialogView("UpdatePassword", R.id.btn_ok));
        assertEquals(screen.getString(R.string.passwords_do_not_match),
                ((TextInputLayout) dialogView("UpdatePassword", R.id.til_confirm_password)).getError());

        ((TextView) dialogView("UpdatePassword", R.id.et_confirm_password)).setText("newsecret");
        click(dialogView("UpdatePassword", R.id.btn_ok));
        assertEquals(screen.getString(R.string.password_changed_success), confirmed());
        // Logging in with the new password succeeds, so the change reached the server.
        assertTrue(data().login("settings-pw@example.com", "newsecret").toBlocking().first() != null);
    }

    @Test public void hideProfileSwitchSendsDisplayProfile() throws Exception {
        open("settings-hide@example.com");
        SwitchCompat hide = screen.findViewById(R.id.sw_hide_profile);
        assertFalse(hide.isChecked());
        click(hide);
        // Turning the switch on sends display_profile false; the test waits for the cached current
        // user to change, then confirms on the server.
        assertTrue(TestBackend.until(() -> !BoilerplateApplication.getCurrentUser().getBasic().isDisplayProfile()));
        assertFalse(data().refreshUser().toBlocking().first().getBasic().isDisplayProfile());

        SwitchCompat push = screen.findViewById(R.id.sw_push_notifications);
        assertTrue(push.isChecked());
        click(push);
        // The push switch writes a local preference under this key; the default true would make a
        // missing key fail.
        assertFalse(BoilerplateApplication.from(screen).getAppComponent().getPreferencesHelper()
                .getBoolean("ezyplanet.com.arrangement.data::NOTIFICATIONS", true));
    }

    @Test public void deactivateEndsTheSessionAndOpensSignIn() throws Exception {
        open("settings-off@example.com");
        click(screen.findViewById(R.id.tv_deactivate_account));
        Intent next = TestBackend.nextStarted(screen);
        assertEquals(SignIn.class.getName(), next.getComponent().getClassName());
        // Deactivating clears the current user and opens SignIn.
        assertEquals(null, BoilerplateApplication.getCurrentUser());
        try {
            data().login("settings-off@example.com", "secret1").toBlocking().first();
            throw new AssertionError("a deactivated account signed in");
        } catch (RuntimeException refused) {
            // Any RuntimeException that is an HTTP 400 passes; a successful login reaches the
            // AssertionError, which is an Error and escapes this catch.
            assertTrue(HttpErrors.isHttpError(refused, 400));
        }
    }

    @Test public void membershipRowShowsThePlanOfAGenerousMemberOnly() throws Exception {
        open("settings-plain@example.com");
        // A plain member sees no membership row at all.
        assertEquals(View.GONE, screen.findViewById(R.id.upgreade_membership_holder).getVisibility());
        click(screen.findViewById(R.id.legal));
        assertEquals(AboutUs.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        int id = open("settings-rich@example.com");
        // Setting financials_search to financially_comfortable on the server makes the row appear;
        // refreshUser runs before a new Settings is built, because the row is read when the screen
        // is created.
        TestBackend.as(id, "/api/users/update", "financials_search", "financially_comfortable");
        UserProfile me = data().refreshUser().toBlocking().first();
        screen = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.upgreade_membership_holder).getVisibility());
        assertEquals(screen.getString(R.string.free), ((TextView) screen.findViewById(R.id.tv_upgreade_membership)).getText().toString());
        click(screen.findViewById(R.id.upgreade_membership_holder));
        assertEquals(Purchase.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Premium is set on the server, the user refreshed and the screen rebuilt, so the label
        // switches from free to premium.
        TestBackend.start().setPremium(me.getId(), true);
        data().refreshUser().toBlocking().first();
        screen = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals(screen.getString(R.string.premium), ((TextView) screen.findViewById(R.id.tv_upgreade_membership)).getText().toString());
    }
}
