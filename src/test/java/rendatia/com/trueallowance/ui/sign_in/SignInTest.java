/*
 * Covers the SignIn screen's log-in and sign-up forms. Each test starts with the server running,
 * no access token and a freshly built SignIn; type and click drive the form and error reads a
 * TextInputLayout's error. Success is judged by the next started activity, the stored user and
 * token, and the server's private venues list, read through reflection, to see that the affiliate
 * pair saved in preferences was reported. The validation tests check that errors appear field by
 * field and that no activity starts.
 */
package rendatia.com.trueallowance.ui.sign_in;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.forgot_password.ForgotPassword;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.ui.wizard.Wizard;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rendatia.com.trueallowance.ui.wizard.WizardTest.dialogMessage;

/** Log in and sign up on the SignIn screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private SignIn screen;

    @Before public void open() throws Exception {
        TestBackend.start();
        // Clearing the token before the screen is built makes each test start signed out, whatever
        // an earlier test or signUpAndIn left behind.
        BoilerplateApplication.setAccessToken(null);
        screen = Robolectric.buildActivity(SignIn.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CharSequence error(int id) {
        return ((TextInputLayout) screen.findViewById(id)).getError();
    }

    @SuppressWarnings("unchecked")
    private static List<String> venues() throws Exception {
        // venues is a private field of server.Api, read by reflection on the instance
        // TestBackend.start returns; the live list is returned, so each call sees entries added
        // since.
        Field venues = server.Api.class.getDeclaredField("venues");
        venues.setAccessible(true);
        return (List<String>) venues.get(TestBackend.start());
    }

    @Test public void loginOpensMainWithTheUserAndTracksTheAffiliatePair() throws Exception {
        TestBackend.signUpAndIn("login@example.com", "secret1");
        // The account exists on the server but the app is signed out again, so the form itself has
        // to log in.
        BoilerplateApplication.setAccessToken(null);
        // The two preference values are what the login reports; the server records a venue ending
        // "transaction T9 affiliate A9".
        BoilerplateApplication.from(screen).getAppComponent().getPreferencesHelper().putString("transaction_id", "T9");
        BoilerplateApplication.from(screen).getAppComponent().getPreferencesHelper().putString("affiliate_id", "A9");
        type(R.id.et_username, "login@example.com");
        type(R.id.et_password, "secret1");
        click(R.id.btn_sign_in);

        Intent next = TestBackend.nextStarted(screen);
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        // The default true makes a missing extra fail the check.
        assertFalse(next.getBooleanExtra("is_from_wizard", true));
        assertEquals("login@example.com", BoilerplateApplication.getCurrentUser().getBasic().getEmail());
        assertTrue(BoilerplateApplication.getAccessToken() != null);
        // The tracking request runs in the background, so this polls up to 50 times at 100 ms,
        // about five seconds, before the final assertion.
        for (int i = 0; i < 50 && venues().stream().noneMatch(v -> v.endsWith("transaction T9 affiliate A9")); i++) Thread.sleep(100);
        assertTrue(venues().stream().anyMatch(v -> v.endsWith("transaction T9 affiliate A9")));
    }

    @Test public void signUpRegistersSignsInOpensTheWizardAndTracksTheAffiliatePair() throws Exception {
        BoilerplateApplication.from(screen).getAppComponent().getPreferencesHelper().putString("transaction_id", "T8");
        BoilerplateApplication.from(screen).getAppComponent().getPreferencesHelper().putString("affiliate_id", "A8");
        openSignUp();
        type(R.id.et_username, "newcomer@example.com");
        type(R.id.et_password, "secret1");
        type(R.id.et_confirm_password, "secret1");
        ((CheckBox) screen.findViewById(R.id.cb_age)).setChecked(true);
        // io work runs at once where it is started, so the tracking request goes out before the next line of its caller.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        try {
            click(R.id.btn_register);
        } finally {
            // Reset in finally so the immediate io scheduler cannot leak into other tests even
            // when the click throws.
            RxJavaHooks.setOnIOScheduler(null);
        }

        Intent next = TestBackend.nextStarted(screen);
        assertEquals(Wizard.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_from_login", false));
        // Registration finishes SignIn as it opens the wizard.
        assertTrue(screen.isFinishing());
        UserProfile me = BoilerplateApplication.from(screen).getAppComponent().getDataManager().refreshUser().toBlocking().first();
        assertEquals("newcomer@example.com", me.getBasic().getEmail());
        // The full venue includes the new member's id, so the pair is reported only after the
        // account exists.
        assertTrue(venues().contains("member " + me.getId() + " transaction T8 affiliate A8"));
    }

    @Test public void loginStillWorksAfterVisitingSignUp() throws Exception {
        TestBackend.signUpAndIn("backagain@example.com", "secret1");
        BoilerplateApplication.setAccessToken(null);
        openSignUp();
        // On the sign-up form this first sign-in tap switches back to the login form; the second
        // one logs in.
        click(R.id.btn_sign_in);
        type(R.id.et_username, "backagain@example.com");
        type(R.id.et_password, "secret1");
        click(R.id.btn_sign_in);
        assertEquals(Main.class.getName(), TestBackend.nextStarted(screen).getComponent().getClassName());
    }

    @Test public void loginChecksEmptyFieldsBeforeSending() {
        click(R.id.btn_sign_in);
        assertEquals(screen.getString(R.string.error_empty_username), error(R.id.til_username));
        type(R.id.et_username, "someone@example.com");
        // Editing the field clears its error.
        assertNull(error(R.id.til_username));
        click(R.id.btn_sign_in);
        assertEquals(screen.getString(R.string.error_empty_password), error(R.id.til_password));
        // Validation failures start no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test public void wrongPasswordShowsTheServersMessage() throws Exception {
        TestBackend.signUpAndIn("wrongpw@example.com", "secret1");
        BoilerplateApplication.setAccessToken(null);
        type(R.id.et_username, "wrongpw@example.com");
        type(R.id.et_password, "secret2");
        click(R.id.btn_sign_in);
        assertEquals("Wrong email or password.", dialogMessage());
        // A failed login stores no token.
        assertNull(BoilerplateApplication.getAccessToken());
        // An error page that is not JSON shows nothing and does not crash the screen.
        screen.showError(new HttpException(Response.error(404, ResponseBody.create(MediaType.parse("text/html"), "<html>Not found</html>"))));
    }

    @Test public void forgotPasswordLinkOpensRecovery() {
        click(R.id.tv_forgot_password);
        assertEquals(ForgotPassword.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private void openSignUp() {
        click(R.id.btn_register);
        // A second idle drains anything posted while the click's own idle ran, so the sign-up
        // fields are in place.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void signUpChecksItsFieldsInOrder() throws Exception {
        openSignUp();
        click(R.id.btn_register);
        // Checks run in order: empty email, invalid email, empty password, empty confirmation,
        // mismatch, then the age box.
        assertEquals(screen.getString(R.string.error_empty_email), error(R.id.til_username));
        type(R.id.et_username, "not-an-email");
        click(R.id.btn_register);
        assertEquals(screen.getString(R.string.error_invalid_email), error(R.id.til_username));
        type(R.id.et_username, "checks@example.com");
        click(R.id.btn_register);
        assertEquals(screen.getString(R.string.error_empty_password), error(R.id.til_password));
        type(R.id.et_password, "secret1");
        click(R.id.btn_register);
        assertEquals(screen.getString(R.string.error_empty_confirm_password), error(R.id.til_confirm_password));
        type(R.id.et_confirm_password, "secret2");
        click(R.id.btn_register);
        assertEquals(screen.getString(R.string.passwords_do_not_match), error(R.id.til_password));
        // A mismatch marks both password fields, and fixing the confirmation clears the password
        // field's error.
        assertEquals(screen.getString(R.string.passwords_do_not_match), error(R.id.til_confirm_password));
        type(R.id.et_confirm_password, "secret1");
        assertNull(error(R.id.til_password));
        click(R.id.btn_register);
        // With every field valid but the age box unchecked, the form shows the age-limit dialog
        // instead of registering.
        assertEquals(screen.getString(R.string.older_than_age_limit), dialogMessage());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test public void signUpWithATakenEmailShowsTheServersMessage() throws Exception {
        TestBackend.signUpAndIn("taken@example.com", "secret1");
        openSignUp();
        type(R.id.et_username, "taken@example.com");
        type(R.id.et_password, "secret1");
        type(R.id.et_confirm_password, "secret1");
        ((CheckBox) screen.findViewById(R.id.cb_age)).setChecked(true);
        click(R.id.btn_register);
        // A taken email gets the server's own message and the screen stays put.
        assertEquals("This email address is already registered.", dialogMessage());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
