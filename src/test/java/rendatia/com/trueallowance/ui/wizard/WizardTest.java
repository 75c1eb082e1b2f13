/*
 * Tests the Wizard activity and its first step, SearchingFor, and provides the shared helpers that
 * AddContentTest and TraitsTest import. userAt builds a signed-in account on the backend at a
 * chosen wizard progress, and open launches the wizard for it. click, awaitStep and dialogMessage
 * drive and observe the wizard by running the main looper, sleeping in real time where a backend
 * reply is needed. Results are checked both on the server, through refreshUser, and on the user
 * held by BoilerplateApplication.
 */
package rendatia.com.trueallowance.ui.wizard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import java.util.HashMap;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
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
import rendatia.com.trueallowance.ui.custom_dialogs.SearchingForExplanatoryDialog;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.ui.sign_in.SignIn;
import rendatia.com.trueallowance.ui.wizard.searching_for.SearchingFor;
import rendatia.com.trueallowance.ui.wizard.traits.Traits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wizard host and its first step: answers saved, the next step or Main, errors, Cancel signs out. */
@RunWith(RobolectricTestRunner.class)
public class WizardTest {

    public static DataManager data() {
        return BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getDataManager();
    }

    /**
     * Reads alternating key and value arguments: map("a", "1", "b", "2") gives {a=1, b=2}. A
     * repeated key keeps its last value, and an odd count throws on the missing value.
     */
    private static HashMap<String, String> map(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** Signs up a new account and saves its wizard steps up to the given progress; the app holds it as its user. */
    public static UserProfile userAt(String email, int progress, String role) throws Exception {
        TestBackend.signUpAndIn(email, "secret1");
        // The thresholds follow the progress each step reaches. Above 40, step one is saved; above
        // 60, traits as well. So 40 saves nothing, 60 saves step one, and 80 saves both. role only
        // matters above 40.
        if (progress > 40) data().updateSearchingFor(map("gender", "female", "financials_search", role, "search_for", "male")).toBlocking().first();
        if (progress > 60) data().updateTraits(map("username", email.replaceAll("[^a-z0-9]", "").substring(0, 12), "age", "30",
                "city", "London", "country", "United Kingdom", "continent", "Europe")).toBlocking().first();
        // Returns a fresh fetch, so the caller sees the saved progress.
        return data().refreshUser().toBlocking().first();
    }

    public static Fragment step(Wizard wizard) {
        return wizard.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Runs the main looper (and real time, for replies) until the shown step is of the given class. */
    public static Fragment awaitStep(Wizard wizard, Class<?> type) throws InterruptedException {
        // Up to 100 rounds of idling plus a 100 ms sleep, about ten seconds. It returns the
        // current step even when it never matched, so callers assert its type.
        for (int i = 0; i < 100 && !type.isInstance(step(wizard)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return step(wizard);
    }

    public static String dialogMessage() throws InterruptedException {
        // The progress dialog has no message: wait for the one that does.
        for (int i = 0; i < 100 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()
                || ShadowDialog.getLatestDialog().findViewById(android.R.id.message) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The dialog is left open. A test expecting a second message dismisses the first itself,
        // as stepOneAsksForEachGroupAndSendsNothing does.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static Wizard open(boolean fromLogin) {
        // fromLogin is passed to Wizard.createIntent; with true, finishing step one leads to Main
        // instead of Traits.
        return Robolectric.buildActivity(Wizard.class, Wizard.createIntent(RuntimeEnvironment.getApplication(), fromLogin)).setup().get();
    }

    private static void click(Wizard wizard, int... ids) {
        // Idles after each click, so each tap's posted work finishes before the next tap and later
        // choices override earlier ones in order.
        for (int id : ids) {
            wizard.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test public void stepOneSavesTheAnswersAndOpensTraits() throws Exception {
        userAt("wizard1@example.com", 40, null);
        Wizard wizard = open(false);
        assertTrue(step(wizard) instanceof SearchingFor);
        // Male then female is tapped in the first group and the saved gender is female, so the
        // later tap wins. be_spoilt is saved as looking_for_financially_comfortable and both as
        // searching_for both.
        click(wizard, R.id.btn_male, R.id.btn_female, R.id.btn_be_spoilt, R.id.btn_both, R.id.btn_next);

        assertTrue(awaitStep(wizard, Traits.class) instanceof Traits);
        UserProfile me = data().refreshUser().toBlocking().first();
        assertEquals(60, me.getBasic().getProgress());
        assertEquals("female", me.getBasic().getGender());
        assertEquals("looking_for_financially_comfortable", me.getBasic().getFinancialSearch());
        assertEquals("both", me.getBasic().getSearchingFor());
        // The app's held user must also reach 60, not only the server copy.
        assertEquals(60, BoilerplateApplication.getCurrentUser().getBasic().getProgress());

        // Cancel on the second step goes back to the first.
        click(wizard, R.id.btn_cancel);
        assertTrue(step(wizard) instanceof SearchingFor);
    }

    @Test public void fromLoginStepOneLeadsToMain() throws Exception {
        userAt("wizard2@example.com", 40, null);
        Wizard wizard = open(true);
        click(wizard, R.id.btn_male, R.id.btn_spoil, R.id.btn_woman, R.id.btn_next);

        Intent next = TestBackend.nextStarted(wizard);
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        // The default of true makes this fail unless the extra is present and false.
        assertFalse(next.getBooleanExtra("is_from_wizard", true));
        assertEquals(60, BoilerplateApplication.getCurrentUser().getBasic().getProgress());
    }

    @Test public void stepOneAsksForEachGroupAndSendsNothing() throws Exception {
        userAt("wizard3@example.com", 40, null);
        Wizard wizard = open(false);
        click(wizard, R.id.btn_next);
        assertEquals(wizard.getString(R.string.error_empty_gender), dialogMessage());
        // Dismissed so the next dialogMessage call waits for the second dialog rather than reading
        // this one.
        ShadowDialog.getLatestDialog().dismiss();
        // Gender and role are set but not who is searched for, giving the generic empty-field
        // message. Progress staying 40 shows nothing was saved.
        click(wizard, R.id.btn_male, R.id.btn_spoil, R.id.btn_next);
        assertEquals(wizard.getString(R.string.error_empty_field), dialogMessage());

        assertTrue(step(wizard) instanceof SearchingFor);
        assertEquals(40, data().refreshUser().toBlocking().first().getBasic().getProgress());
    }

    @Test public void explanationOpensFromItsIcon() {
        // With no user set, the wizard still opens and the icon shows the explanation, looked up
        // by its own dialog name as the fragment tag.
        BoilerplateApplication.setUser(null);
        Wizard wizard = open(false);
        click(wizard, R.id.searching_for_explanatory);
        assertTrue(wizard.getSupportFragmentManager().findFragmentByTag(SearchingForExplanatoryDialog.newInstance().getDialogName()) != null);
    }

    @Test public void cancelSignsOutOnTheServerAndOpensSignIn() throws Exception {
        userAt("wizard4@example.com", 40, null);
        // The token is read before Cancel because Cancel clears the app's copy. Replaying it
        // afterwards against /api/users/me and getting 401 shows the server ended the session too.
        String token = BoilerplateApplication.getAccessToken().getAccessToken();
        Wizard wizard = open(false);
        click(wizard, R.id.btn_cancel);

        Intent next = TestBackend.nextStarted(wizard);
        assertEquals(SignIn.class.getName(), next.getComponent().getClassName());
        assertNull(BoilerplateApplication.getCurrentUser());
        assertNull(BoilerplateApplication.getAccessToken());
        Request me = new Request.Builder().url("http://127.0.0.1:" + TestBackend.PORT + "/api/users/me")
                .header("Authorization", "Bearer " + token).build();
        try (Response response = new OkHttpClient().newCall(me).execute()) {
            assertEquals(401, response.code());
        }
    }
}
