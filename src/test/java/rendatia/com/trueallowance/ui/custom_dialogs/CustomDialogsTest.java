/*
 * Opens the app's dialog fragments from their host screens under Robolectric and checks what their
 * controls do. Each dialog is found by its fragment-manager tag through inDialog, which also
 * proves a dismissal by returning null once the fragment or its dialog is gone. Clicks go through
 * click, which idles the main looper so that fragment transactions and started activities are
 * recorded before they are checked. Members come from TestBackend and are signed in before the
 * host screen is built.
 */
package rendatia.com.trueallowance.ui.custom_dialogs;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import java.util.HashMap;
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
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.myprofile.My_Profile;
import rendatia.com.trueallowance.ui.paypal.PayPalWebView;
import rendatia.com.trueallowance.ui.purchase.Purchase;
import rendatia.com.trueallowance.ui.settings.Settings;
import rendatia.com.trueallowance.ui.sign_in.SignIn;
import rendatia.com.trueallowance.ui.wizard.Wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dialogs: account menu, occupation, the wizard's explanations and the free trial. */
@RunWith(RobolectricTestRunner.class)
public class CustomDialogsTest {

    private static void click(View view) {
        view.performClick();
        // Idling after the click lets posted work such as dismissals and fragment commits finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View inDialog(BaseActivity host, String name, int id) {
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(name);
        // Returns null both when no fragment has the tag and when the fragment has no dialog, so
        // callers can assert a dismissal with assertNull.
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().findViewById(id);
    }

    @Test public void accountMenuOpensSettingsAndLogsOut() throws Exception {
        TestBackend.signIn(TestBackend.member("menu@example.com", "menuuser", "male", "female"));
        DataManager data = BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getDataManager();
        // The device id registered for this token is kept, to compare with a new registration
        // after logout.
        int device = data.registerDeviceToken("menu-device").toBlocking().first().getId();
        My_Profile profile = Robolectric.buildActivity(My_Profile.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(profile.findViewById(R.id.iv_settings));
        click(inDialog(profile, "SettingsDialog", R.id.settings));
        Intent next = shadowOf(profile).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(profile).getNextStartedActivity();
        assertEquals(Settings.class.getName(), next.getComponent().getClassName());
        // Choosing an item dismisses the menu.
        assertNull(inDialog(profile, "SettingsDialog", R.id.settings));

        click(profile.findViewById(R.id.iv_settings));
        click(inDialog(profile, "SettingsDialog", R.id.logout));
        assertEquals(SignIn.class.getName(), TestBackend.nextStarted(profile).getComponent().getClassName());
        // Logout clears both the current user and the access token.
        assertNull(BoilerplateApplication.getCurrentUser());
        assertNull(BoilerplateApplication.getAccessToken());
        // Log out unregistered the device: signed in again, its push token is a new device.
        BoilerplateApplication.setAccessToken(data.login("menu@example.com", "secret1").toBlocking().first());
        assertNotEquals(device, data.registerDeviceToken("menu-device").toBlocking().first().getId());
    }

    @Test public void occupationDialogRefusesAnEmptyOccupation() throws Exception {
        int id = TestBackend.member("occupation@example.com", "occupied", "male", "female");
        // The stored occupation is the value the dialog must prefill.
        TestBackend.as(id, "/api/users/update", "occupation", "Pilot");
        TestBackend.signIn(id);
        My_Profile profile = Robolectric.buildActivity(My_Profile.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(profile.findViewById(R.id.et_occupation));
        TextView occupation = (TextView) inDialog(profile, "UpdateOccupation", R.id.et_occupation);
        assertEquals("Pilot", occupation.getText().toString());
        occupation.setText("");
        click(inDialog(profile, "UpdateOccupation", R.id.btn_ok));
        // An empty value is refused with the empty-field error on the input layout, and the dialog
        // stays open.
        assertEquals(profile.getString(R.string.error_empty_field),
                ((TextInputLayout) inDialog(profile, "UpdateOccupation", R.id.til_occupation)).getError());
        occupation.setText("Chef");
        click(inDialog(profile, "UpdateOccupation", R.id.btn_ok));
        // A non-empty value closes the dialog, and the profile field then shows it.
        assertNull(inDialog(profile, "UpdateOccupation", R.id.btn_ok));
        assertEquals("Chef", ((TextView) profile.findViewById(R.id.et_occupation)).getText().toString());
    }

    @Test public void explanatoryDialogsOpenFromTheWizardStepsAndClose() throws Exception {
        TestBackend.signUpAndIn("explained@example.com", "secret1");
        // The wizard is built only after the signed-up member has been refreshed from the server.
        BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getDataManager().refreshUser().toBlocking().first();
        Wizard wizard = Robolectric.buildActivity(Wizard.class, Wizard.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first step's info view opens the searching-for explanation, and its close button
        // removes the fragment.
        click(wizard.findViewById(R.id.searching_for_explanatory));
        click(inDialog(wizard, "SearchingForExplanatoryDialog", R.id.iv_close));
        assertNull(wizard.getSupportFragmentManager().findFragmentByTag("SearchingForExplanatoryDialog"));

        HashMap<String, String> step = new HashMap<>();
        step.put("gender", "male");
        step.put("financials_search", "looking_for_financially_comfortable");
        step.put("search_for", "female");
        BoilerplateApplication.setUser(BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent()
                .getDataManager().updateSearchingFor(step).toBlocking().first());
        wizard = Robolectric.buildActivity(Wizard.class, Wizard.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView groups = wizard.findViewById(R.id.recycler_view);
        click(groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_value));
        assertTrue(inDialog(wizard, "LifestyleExplanatoryDialog", R.id.iv_close) != null);
        click(inDialog(wizard, "LifestyleExplanatoryDialog", R.id.iv_close));
        assertNull(wizard.getSupportFragmentManager().findFragmentByTag("LifestyleExplanatoryDialog"));
    }

    @Test public void trialDialogOpensThePayPalPageWhenTheWebCanBeShown() throws Exception {
        TestBackend.signIn(TestBackend.member("trial@example.com", "trialuser", "male", "female"));
        Purchase host = Robolectric.buildActivity(Purchase.class).setup().get();
        TrialDialog.newInstance().show(host.getSupportFragmentManager(), "TrialDialog");
        shadowOf(Looper.getMainLooper()).idle();
        click(inDialog(host, "TrialDialog", R.id.tv_go_premium));
        // With no activity able to view an https page, the dialog shows the
        // phone_does_not_support_web message instead of opening the page.
        assertEquals(host.getString(R.string.phone_does_not_support_web),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        ComponentName browser = new ComponentName("some.browser", "some.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        // Registering an activity with an https VIEW filter gives the package manager a handler,
        // which lets the same button open PayPalWebView.
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(browser, web);
        click(inDialog(host, "TrialDialog", R.id.tv_go_premium));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PayPalWebView.class.getName(), next.getComponent().getClassName());
        // The url's custom parameter is the current user's id.
        assertEquals("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_HOSTED_BUTTON_ID&custom="
                + BoilerplateApplication.getCurrentUser().getId(), next.getStringExtra("url"));

        click(inDialog(host, "TrialDialog", R.id.iv_close));
        // Closing removes the dialog fragment from the manager.
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("TrialDialog") == null);
    }
}
