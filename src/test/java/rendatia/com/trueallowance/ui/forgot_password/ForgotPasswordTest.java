/*
 * Tests of ForgotPassword in its two modes. Opened from newIntent it takes an email and asks for
 * reset mail; opened with a VIEW intent carrying a reset link it takes a new password twice.
 * start() clears the access token before each test, so the screen runs signed out. open() and
 * click() idle the main looper, so posted work has run before assertions, and dialog() waits for a
 * showing AlertDialog. requestLink() captures System.out, where the backend's mail text is
 * printed, and pulls the reset link out with a regex.
 */
package rendatia.com.trueallowance.ui.forgot_password;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.ui.main.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password recovery: ask for the reset email, then set a new password from the emailed link. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    /**
     * Activity from the latest open(); type, click and error all read views from it.
     */
    private ForgotPassword screen;

    @Before public void start() throws Exception {
        TestBackend.start();
        BoilerplateApplication.setAccessToken(null);
    }

    private void open(Intent intent) {
        screen = Robolectric.buildActivity(ForgotPassword.class, intent).setup().get();
        // Runs the tasks queued on the main looper during setup, so the form is ready.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        // A click can post work, such as showing a dialog, that runs only when the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CharSequence error(int id) {
        return ((TextInputLayout) screen.findViewById(id)).getError();
    }

    private AlertDialog dialog() throws Exception {
        // Stops once the latest dialog is a showing AlertDialog; otherwise up to 100 rounds of
        // idling plus a 100 ms sleep, about 10 s, let background responses post back.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the platform id of an AlertDialog's message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Runs the send-email form for the address and returns the link of the email the server sent. */
    private String requestLink(String email) throws Exception {
        // The real stdout is kept and restored in finally, so later output goes back to the
        // console even if an assertion here fails.
        PrintStream out = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        // Autoflush is on, so each printed line reaches the buffer at once.
        System.setOut(new PrintStream(mail, true));
        try {
            open(ForgotPassword.newIntent(org.robolectric.RuntimeEnvironment.getApplication()));
            type(R.id.et_email, email);
            click(R.id.btn_reset);
            AlertDialog sent = dialog();
            assertEquals(screen.getString(R.string.email_sent), message(sent));
            sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // OK on the "email sent" dialog closes the screen.
            assertTrue(screen.isFinishing());
        } finally {
            System.setOut(out);
        }
        // The lazy .*? makes group 1 the first run of non-space characters after "MAIL to <email>:
        // " that contains /reset_password/.
        Matcher link = Pattern.compile("MAIL to " + email + ": .*?(\\S+/reset_password/\\S+)").matcher(mail.toString());
        assertTrue(link.find());
        return link.group(1);
    }

    @Test public void resetLinkSetsTheNewPasswordAndOpensMain() throws Exception {
        // Signing up makes the address known to the server; clearing the token afterwards puts the
        // app back in the signed-out state.
        TestBackend.signUpAndIn("forgot@example.com", "secret1");
        BoilerplateApplication.setAccessToken(null);
        String link = requestLink("forgot@example.com");

        // A VIEW intent holding the link opens the new-password form instead of the email form.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        type(R.id.tv_new_password, "newsecret");
        type(R.id.et_confirm_password, "newsecret");
        click(R.id.btn_reset);
        AlertDialog done = dialog();
        assertEquals(screen.getString(R.string.password_changed_success), message(done));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK on the success dialog starts Main with the member signed in as this address.
        assertEquals(Main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("forgot@example.com", BoilerplateApplication.getCurrentUser().getBasic().getEmail());
        // The new password now signs in.
        assertTrue(BoilerplateApplication.from(screen).getAppComponent().getDataManager()
                .login("forgot@example.com", "newsecret").toBlocking().first() != null);
    }

    @Test public void sendEmailChecksTheAddressAndReportsAnUnknownOne() throws Exception {
        open(ForgotPassword.newIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        // Clicking with no address shows the empty-email error.
        click(R.id.btn_reset);
        assertEquals(screen.getString(R.string.error_empty_email), error(R.id.til_email));
        // A failed check leaves the button clickable, so the member can try again.
        assertTrue(screen.findViewById(R.id.btn_reset).isClickable());
        type(R.id.et_email, "nobody");
        click(R.id.btn_reset);
        assertEquals(screen.getString(R.string.error_invalid_email), error(R.id.til_email));
        type(R.id.et_email, "nobody@example.com");
        // Typing alone clears the error, before any click.
        assertNull(error(R.id.til_email));
        click(R.id.btn_reset);
        // An address with no account passes the local checks and is refused by the server, which
        // answers in a dialog.
        assertEquals("No account uses this email address.", message(dialog()));
        assertTrue(screen.findViewById(R.id.btn_reset).isClickable());
    }

    @Test public void resetFormChecksThePasswordsAndRefusesAUsedLink() throws Exception {
        // The link's token "used" is one the backend refuses, so only the last click reaches the
        // server's answer.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.backend.example/reset_password/used")));
        click(R.id.btn_reset);
        assertEquals(screen.getString(R.string.error_empty_password), error(R.id.til_new_password));
        type(R.id.tv_new_password, "newsecret");
        click(R.id.btn_reset);
        assertEquals(screen.getString(R.string.error_empty_confirm_password), error(R.id.til_confirm_password));
        type(R.id.et_confirm_password, "other");
        click(R.id.btn_reset);
        // A mismatch marks both password fields.
        assertEquals(screen.getString(R.string.passwords_do_not_match), error(R.id.til_new_password));
        assertEquals(screen.getString(R.string.passwords_do_not_match), error(R.id.til_confirm_password));
        type(R.id.et_confirm_password, "newsecret");
        click(R.id.btn_reset);
        assertEquals("This reset link is not valid any more.", message(dialog()));
    }
}
