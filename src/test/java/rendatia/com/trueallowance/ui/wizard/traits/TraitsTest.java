/*
 * Covers the wizard's second step, Traits, for accounts saved to progress 60 with a chosen
 * financial role. Helpers type into fields, pick location suggestions from the
 * AutoCompleteTextView, and run the main looper in short real-time rounds so backend and
 * suggestion replies can arrive. The location tests also steer GPS, the permission and the
 * settings round trip through TestBackend and the ActivityController. Each test ends by checking
 * errors on the TextInputLayouts, the shown step, or the profile read back from the server.
 */
package rendatia.com.trueallowance.ui.wizard.traits;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.custom_dialogs.LifestyleExplanatoryDialog;
import rendatia.com.trueallowance.ui.wizard.Wizard;
import rendatia.com.trueallowance.ui.wizard.add_content.AddContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rendatia.com.trueallowance.TestBackend.busListeners;
import static rendatia.com.trueallowance.TestBackend.until;
import static rendatia.com.trueallowance.ui.wizard.WizardTest.awaitStep;
import static rendatia.com.trueallowance.ui.wizard.WizardTest.data;
import static rendatia.com.trueallowance.ui.wizard.WizardTest.dialogMessage;
import static rendatia.com.trueallowance.ui.wizard.WizardTest.step;
import static rendatia.com.trueallowance.ui.wizard.WizardTest.userAt;

/** Wizard step 2: traits with a typed or located place, their checks, and the role's pickers. */
@RunWith(RobolectricTestRunner.class)
public class TraitsTest {
    /**
     * Kept so the permission test can pause, stop, restart and resume the same activity.
     */
    private ActivityController<Wizard> controller;
    private Wizard wizard;

    private void open(String email, String role) throws Exception {
        // At 60 step one is saved, so the wizard opens on Traits.
        userAt(email, 60, role);
        controller = Robolectric.buildActivity(Wizard.class, Wizard.createIntent(RuntimeEnvironment.getApplication(), false)).setup();
        wizard = controller.get();
        assertTrue(step(wizard) instanceof Traits);
    }

    private void idle(long millis) throws InterruptedException {
        // Keeps running the main looper for the given wall-clock time, sleeping 50 ms between
        // rounds, so results posted from other threads are handled. idle(100) gives about two
        // rounds.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void type(int id, String text) {
        ((TextView) wizard.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CharSequence error(int id) {
        return ((TextInputLayout) wizard.findViewById(id)).getError();
    }

    private AutoCompleteTextView location() {
        return wizard.findViewById(R.id.et_location);
    }

    /** Types the query, waits for suggestions and picks the first as the list does (its text, then the click). */
    private String pickPlace(String query) throws Exception {
        type(R.id.et_location, query);
        // Waits up to 50 × 100 ms for the adapter to fill; the assert message names the query if
        // no suggestion arrives.
        for (int i = 0; i < 50 && location().getAdapter().getCount() == 0; i++) idle(100);
        assertTrue(query + " has suggestions", location().getAdapter().getCount() > 0);
        // Copies the first suggestion into the field, then calls the item listener with null views
        // at position 0. The final text is returned: "Lon" gives "London, United Kingdom, Europe".
        location().setText(location().getAdapter().getItem(0).toString());
        location().getOnItemClickListener().onItemClick(null, null, 0, 0);
        idle(100);
        return location().getText().toString();
    }

    private void next() {
        wizard.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView.ViewHolder row(int position) {
        // Null when no view holder is bound at that adapter position.
        return ((RecyclerView) wizard.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position);
    }

    @Test public void typedPlaceAndTraitsAreSavedAndAddContentOpens() throws Exception {
        open("traits1@example.com", "financially_comfortable");
        // For the financially_comfortable role, the money fields are shown.
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.net_worth_container).getVisibility());
        type(R.id.et_username, "traitsone");
        type(R.id.et_age, "31");
        assertEquals("London, United Kingdom, Europe", pickPlace("Lon"));

        // Ethnicity is the second group: open it, choose its first option.
        row(1).itemView.performClick();
        idle(100);
        row(2).itemView.performClick();
        idle(100);
        assertEquals("Asian", ((TextView) row(1).itemView.findViewById(R.id.tv_selected)).getText().toString());
        // Opening the ethnicity group adds its options as rows, bringing the list to 10 items.
        // Further down, the saved value is the lowercase "asian" behind the shown "Asian".
        assertEquals(10, ((RecyclerView) wizard.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        next();
        assertTrue(awaitStep(wizard, AddContent.class) instanceof AddContent);
        UserProfile me = data().refreshUser().toBlocking().first();
        // The test never touched net worth, income or height, yet the saved profile holds 100000,
        // 50000 and 160 for them.
        assertEquals(80, me.getBasic().getProgress());
        assertEquals("traitsone", me.getBasic().getUsername());
        assertEquals("London", me.getLocation().getCity());
        assertEquals("Europe", me.getLocation().getContinent());
        assertEquals("asian", me.getTraits().getEthnicity());
        assertEquals(31, me.getTraits().getAge());
        assertEquals(100000, me.getTraits().getNetWorth());
        assertEquals(50000, me.getTraits().getAnnualIncome());
        assertEquals(160, me.getTraits().getHeight());
    }

    /** Turns the device's GPS on, with a fix in Paris, or off. */
    private static void gps(boolean on) {
        TestBackend.gps(on, 48.85, 2.35);
    }

    private String locatedPlace() throws InterruptedException {
        // Polls up to 50 × 100 ms for the field to get any text, then returns it, which is empty
        // if none came.
        for (int i = 0; i < 50 && location().getText().length() == 0; i++) idle(100);
        return location().getText().toString();
    }

    @Test public void locateButtonFillsThePlaceFromTheDevicesFix() throws Exception {
        // The permission is granted up front, so the click goes straight to locating.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open("traits2@example.com", "financially_comfortable");
        // Location is on but the device has no fix yet: the step stops and the button comes back.
        TestBackend.gpsProvider(true);
        wizard.findViewById(R.id.iv_location).performClick();
        // Runs queued main-looper tasks one at a time, at most 50, until the queue is empty. Then
        // the spinner must be hidden and the locate icon back.
        for (int i = 0; i < 50 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.GONE, wizard.findViewById(R.id.location_progress).getVisibility());
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.iv_location).getVisibility());

        gps(true);
        wizard.findViewById(R.id.iv_location).performClick();
        // With a fix, the field is filled with the city, country and continent for those
        // coordinates.
        assertEquals("Paris, France, Europe", locatedPlace());
        assertEquals(View.GONE, wizard.findViewById(R.id.location_progress).getVisibility());
    }

    @Test public void locateAsksForThePermissionAndForLocationToBeTurnedOn() throws Exception {
        gps(false);
        open("traits8@example.com", "financially_comfortable");
        wizard.findViewById(R.id.iv_location).performClick();
        idle(100);
        // The first click only requests the permission. Robolectric does not answer such requests,
        // so the test grants it and calls onRequestPermissionsResult itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(wizard).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        wizard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        idle(100);

        // Location is off: its settings open; the user turns it on there and comes back.
        ShadowActivity.IntentForResult settings = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // Pausing and stopping, then restarting and starting, acts out leaving for the settings
        // screen; GPS is turned on in between.
        controller.pause().stop();
        gps(true);
        controller.restart().start();
        // The step listens for the wizard's result on the bus from an io thread: deliver it once it does.
        assertTrue(until(() -> busListeners() > 0));
        // Delivered with RESULT_OK and no data; after resume, the located place appears in the
        // field.
        shadowOf(wizard).receiveResult(settings.intent, Activity.RESULT_OK, null);
        controller.resume();
        assertEquals("Paris, France, Europe", locatedPlace());
    }

    @Test public void unknownPlaceSaysNoneFound() throws Exception {
        open("traits3@example.com", "financially_comfortable");
        type(R.id.et_location, "Qqqxz");
        // Polls the location layout's error, since the empty result arrives after a lookup.
        for (int i = 0; i < 50 && error(R.id.til_location) == null; i++) idle(100);
        assertEquals(wizard.getString(R.string.empty_locations), error(R.id.til_location));
    }

    @Test public void fieldsAreCheckedInOrderBeforeSending() throws Exception {
        open("traits4@example.com", "financially_comfortable");
        // The checks run in a fixed order: username empty, username too long, location empty, age
        // empty, age too low. Each Next fixes one field to expose the next error.
        next();
        assertEquals(wizard.getString(R.string.empty_username), error(R.id.til_username));
        // The field refuses text containing a space: after "with space" it stays empty.
        type(R.id.et_username, "with space");
        assertEquals("", ((TextView) wizard.findViewById(R.id.et_username)).getText().toString());
        // "fifteencharsxyz" is 15 characters, which triggers username_too_large.
        type(R.id.et_username, "fifteencharsxyz");
        next();
        assertEquals(wizard.getString(R.string.username_too_large), error(R.id.til_username));
        type(R.id.et_username, "traitsfour");
        next();
        assertEquals(wizard.getString(R.string.emtpy_location), error(R.id.til_location));
        pickPlace("Par");
        next();
        assertEquals(wizard.getString(R.string.empty_age), error(R.id.til_age));
        // Age 17 triggers age_restriction, while 31, 40 and 25 pass in the other tests.
        type(R.id.et_age, "17");
        next();
        assertEquals(wizard.getString(R.string.age_restriction), error(R.id.til_age));
        // After 300 ms the step is unchanged and progress is still 60, so nothing was saved.
        idle(300);
        assertTrue(step(wizard) instanceof Traits);
        assertEquals(60, data().refreshUser().toBlocking().first().getBasic().getProgress());
    }

    @Test public void takenUsernameShowsTheServersMessage() throws Exception {
        // The first account saves the username "traits5aexam" derived from its email, which the
        // second account then tries. The server's refusal text shows as a dialog and the step
        // stays.
        userAt("traits5a@example.com", 80, "financially_comfortable");
        open("traits5b@example.com", "financially_comfortable");
        type(R.id.et_username, "traits5aexam");
        type(R.id.et_age, "40");
        pickPlace("Lon");
        next();
        assertEquals("This username is taken.", dialogMessage());
        assertTrue(step(wizard) instanceof Traits);
    }

    @Test public void memberLookingForAProviderIsNotAskedForMoney() throws Exception {
        open("traits6@example.com", "looking_for_financially_comfortable");
        // The looking_for_financially_comfortable role hides both money fields.
        assertEquals(View.GONE, wizard.findViewById(R.id.net_worth_container).getVisibility());
        assertEquals(View.GONE, wizard.findViewById(R.id.annual_income_container).getVisibility());
    }

    @Test public void lifestyleHeaderOpensItsExplanation() throws Exception {
        open("traits9@example.com", "financially_comfortable");
        // Row 0 is the lifestyle header. Tapping its value view opens the explanation, found by
        // its dialog name as the fragment tag.
        row(0).itemView.findViewById(R.id.tv_value).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wizard.getSupportFragmentManager().findFragmentByTag(LifestyleExplanatoryDialog.newInstance().getDialogName()) != null);
    }

    @Test public void stepWorksAgainWhenTheUserComesBackFromAddContent() throws Exception {
        open("traits7@example.com", "financially_comfortable");
        type(R.id.et_username, "traitsseven");
        type(R.id.et_age, "25");
        pickPlace("Par");
        next();
        assertTrue(awaitStep(wizard, AddContent.class) instanceof AddContent);
        // Cancel on AddContent returns to Traits with its fields kept. Only the username is
        // retyped, and the second Next saves "traitsseven2" over the first save.
        wizard.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step(wizard) instanceof Traits);

        type(R.id.et_username, "traitsseven2");
        next();
        assertTrue(awaitStep(wizard, AddContent.class) instanceof AddContent);
        assertEquals("traitsseven2", data().refreshUser().toBlocking().first().getBasic().getUsername());
    }
}
