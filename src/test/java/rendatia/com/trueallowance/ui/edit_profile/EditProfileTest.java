/*
 * Robolectric tests that create and sign in a new member on TestBackend, open EditProfile, drive
 * its fields and save button, and then read the member back from the server to see what was
 * stored. open() must run first in each test, because it sets the member id that serverUser()
 * queries. error() reads the message a TextInputLayout shows, so a check can assert which field
 * stopped the save.
 */
package rendatia.com.trueallowance.ui.edit_profile;

import android.Manifest;
import android.support.design.widget.TextInputLayout;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.ui.users_profile.UsersProfileTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing my profile: the city search, the device's city, saving, and the checks before a save. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    private static int next;
    /**
     * Id returned by TestBackend.member for the signed-in member; set by open() and read by
     * serverUser().
     */
    private int me;

    private EditProfile open() throws Exception {
        // ++next runs inside the first argument before the second reads next, so the email and the
        // username share one number.
        me = TestBackend.member("tedit" + ++next + "@example.com", "tedit" + next, "female", "male");
        TestBackend.signIn(me);
        // The sign-in happens first, then setup() takes the activity through its lifecycle to
        // resumed.
        return Robolectric.buildActivity(EditProfile.class).setup().get();
    }

    private String serverUser() throws Exception {
        // Returns the response text for this member from the update endpoint; tests search it for
        // JSON fields such as "city".
        return TestBackend.as(me, "/api/users/update");
    }

    private static String error(EditProfile edit, int layout) {
        // getError() is null when no message is set, and null is passed through rather than turned
        // into the text "null", so tests can assertEquals(null, ...).
        CharSequence error = ((TextInputLayout) edit.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    @Test public void pickedCityAndNewHeadlineAreSavedAndConfirmed() throws Exception {
        EditProfile edit = open();
        AutoCompleteTextView city = edit.findViewById(R.id.et_location);
        city.setText("Berl");
        // The suggestion dropdown opens only once results for "Berl" arrive, so until polls for
        // it.
        assertTrue(TestBackend.until(city::isPopupShowing));
        city.setListSelection(0);
        city.performCompletion();
        // The field shows city, country and continent, while the server check below expects only
        // "Berlin" in the stored city.
        assertEquals("Berlin, Germany, Europe", city.getText().toString());
        ((TextView) edit.findViewById(R.id.et_header)).setText("New headline");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("Your profile has been saved.", UsersProfileTest.dialog());
        String user = serverUser();
        assertTrue(user, user.contains("\"city\":\"Berlin\"") && user.contains("\"header_text\":\"New headline\""));
    }

    @Test public void deviceLocationFillsTheNearestCity() throws Exception {
        EditProfile edit = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestBackend.gps(true, 41.9, 12.5);
        edit.findViewById(R.id.iv_location).performClick();
        TextView city = edit.findViewById(R.id.et_location);
        // The location lookup is asynchronous, so the text is polled; the current text is the
        // failure message.
        assertTrue(city.getText().toString(), TestBackend.until(() -> city.getText().toString().equals("Rome, Italy, Europe")));
    }

    /**
     * Each click fixes the last bad field and breaks a later one, so each new error shows the
     * earlier field now passes and the checks stop at the first bad one.
     */
    @Test public void checksStopTheSaveAtTheFirstBadField() throws Exception {
        EditProfile edit = open();
        TextView username = edit.findViewById(R.id.et_username), age = edit.findViewById(R.id.et_age);
        username.setText("new name");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals(edit.getString(R.string.username_has_space), error(edit, R.id.til_username));
        username.setText("newname" + next);
        age.setText("17");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals(null, error(edit, R.id.til_username));
        assertEquals(edit.getString(R.string.age_restriction), error(edit, R.id.til_age));
        // 30 clears the age check. The headline set next is 51 'h' characters: new char[51] holds
        // '\0' in each slot and replace turns every one into 'h', expected to be too long.
        age.setText("30");
        ((TextView) edit.findViewById(R.id.et_header)).setText(new String(new char[51]).replace('\0', 'h'));
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals(null, error(edit, R.id.til_age));
        assertEquals(edit.getString(R.string.edit_profile_header_too_long), error(edit, R.id.til_header));
        ((TextView) edit.findViewById(R.id.et_location)).setText("");
        // The location was cleared just above, so this save stops at the location check.
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals(edit.getString(R.string.emtpy_location), error(edit, R.id.til_location));
        username.setText("");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals(edit.getString(R.string.empty_username), error(edit, R.id.til_username));
        // No save got through, so the server still holds the username from open(); next has not
        // changed since then.
        assertTrue(serverUser().contains("\"username\":\"tedit" + next + "\""));
    }
}
