/*
 * Checks My_Profile: its details and gallery pager, an edit made elsewhere shown on return, the
 * income and membership rows by member type, saving occupation and a trait, listing and deleting a
 * trip, and the entries to Purchase, Upload and settings. Each test makes a new member through
 * signIn, optionally sends one setup API call as that member first, then builds the activity.
 * Server state is read back through serverUser, whose response text the tests search for saved
 * fields. Asynchronous results are waited for with TestBackend.until.
 */
package rendatia.com.trueallowance.ui.myprofile;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.model.LocationPair;
import rendatia.com.trueallowance.data.model.TravelPlan2;
import rendatia.com.trueallowance.ui.custom_dialogs.SettingsDialog;
import rendatia.com.trueallowance.ui.edit_profile.EditProfile;
import rendatia.com.trueallowance.ui.purchase.Purchase;
import rendatia.com.trueallowance.ui.upload.Upload;
import rendatia.com.trueallowance.ui.users_profile.UsersProfileTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My profile: details, gallery pager, saving a detail, the travel tab and its delete, the entries it offers. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {
    /**
     * Static, so each test in the run gets a distinct email and username.
     */
    private static int next;
    private int me;
    private String name;

    /**
     * The member is made and signed in before the activity is built, so My_Profile loads that
     * member.
     */
    private My_Profile open(String... setup) throws Exception {
        signIn(setup);
        return Robolectric.buildActivity(My_Profile.class).setup().get();
    }

    private void signIn(String... setup) throws Exception {
        name = "tmp" + ++next;
        me = TestBackend.member("tmyprof" + next + "@example.com", name, "female", "male");
        // The first setup string is the API path and the rest its key and value arguments;
        // copyOfRange drops the path.
        if (setup.length > 0) TestBackend.as(me, setup[0], java.util.Arrays.copyOfRange(setup, 1, setup.length));
        TestBackend.signIn(me);
    }

    private String serverUser() throws Exception {
        // The update endpoint is called with no fields, and its response text is what the tests
        // search for stored values.
        return TestBackend.as(me, "/api/users/update");
    }

    @Test public void showsMyDetailsAndMyGalleryInThePager() throws Exception {
        // Avatar 2 is saved as the profile attachment, so the pager should hold one page whose URL
        // ends in that avatar.
        My_Profile profile = open("/api/avatars/2/save_as_attachment", "profile", "true");
        // The asserts expect a new member shown as username plus ", 30" and with the headline
        // "Hello".
        assertEquals(name + ", 30", ((TextView) profile.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("Hello", ((TextView) profile.findViewById(R.id.tv_bio_title)).getText().toString());
        ViewPager pager = profile.findViewById(R.id.view_pager);
        assertTrue(TestBackend.until(() -> pager.getAdapter().getCount() == 1));
        // profileAttachments is a static list, which the test can read without a reference to the
        // adapter.
        assertTrue(My_Profile.profileAttachments.get(0).getUrl().endsWith("/avatars/2.png"));
    }

    @Test public void editedDetailsShowWhenIComeBackFromEditProfile() throws Exception {
        signIn();
        ActivityController<My_Profile> profile = Robolectric.buildActivity(My_Profile.class).setup();
        // Pausing and stopping stands in for EditProfile covering the screen; the later restart,
        // start and resume must show the saved edits.
        profile.pause().stop();
        EditProfile edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        ((TextView) edit.findViewById(R.id.et_username)).setText(name + "x");
        ((TextView) edit.findViewById(R.id.et_header)).setText("New headline");
        edit.findViewById(R.id.btn_save).performClick();
        // The save is confirmed by the edit_profile_saved dialog before the profile comes back.
        assertEquals(edit.getString(R.string.edit_profile_saved), UsersProfileTest.dialog());
        profile.restart().start().resume();
        assertEquals(name + "x, 30", ((TextView) profile.get().findViewById(R.id.tv_username)).getText().toString());
        assertEquals("New headline", ((TextView) profile.get().findViewById(R.id.tv_bio_title)).getText().toString());
    }

    @Test public void incomeRowsOnlyForComfortableMembersAndMembershipOnlyForPremium() throws Exception {
        // The member is financially comfortable with a net worth of 250000, shown as "$250,000".
        signIn("/api/users/update", "financials_search", "financially_comfortable", "net_worth", "250000");
        TestBackend.start().setPremium(me, true);
        // Signing in again after setPremium lets the activity built next read the premium member.
        TestBackend.signIn(me);
        My_Profile profile = Robolectric.buildActivity(My_Profile.class).setup().get();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.net_worth_container).getVisibility());
        assertEquals("$250,000", ((TextView) profile.findViewById(R.id.et_net_worth)).getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.tv_go_premium).getVisibility());
        assertEquals("premium", ((TextView) profile.findViewById(R.id.tv_membership)).getText().toString());

        // A new plain member has neither comfortable finances nor premium, so both rows hide and
        // the go-premium entry shows.
        profile = open();
        assertEquals(View.GONE, profile.findViewById(R.id.net_worth_container).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.lin_membership_container).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_go_premium).getVisibility());
    }

    @Test public void changedOccupationIsSaved() throws Exception {
        My_Profile profile = open();
        profile.findViewById(R.id.et_occupation).performClick();
        // The occupation editor is a dialog fragment tagged "UpdateOccupation"; the wait lets its
        // transaction commit.
        TestBackend.until(() -> profile.getSupportFragmentManager().findFragmentByTag("UpdateOccupation") != null);
        DialogFragment dialog = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("UpdateOccupation");
        ((TextView) dialog.getDialog().findViewById(R.id.et_occupation)).setText("Pilot");
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        // A gallery reload, as an upload's end starts, does not cancel the save.
        profile.profilePresenter.loadAttachments(true);
        assertEquals("Pilot", ((TextView) profile.findViewById(R.id.et_occupation)).getText().toString());
        assertTrue(TestBackend.until(() -> {
            // Exceptions from the server call count as not yet, so until keeps checking instead of
            // failing.
            try { return serverUser().contains("\"occupation\":\"Pilot\""); } catch (Exception e) { return false; }
        }));
        assertTrue(TestBackend.until(() -> "Pilot".equals(BoilerplateApplication.getCurrentUser().getTraits().getOccupation())));
    }

    @Test public void pickedTraitIsSavedAndShownOnItsGroup() throws Exception {
        My_Profile profile = open();
        RecyclerView traits = profile.findViewById(R.id.recycler_view);
        // Clicking the Smoking group expands it; its option rows follow it in the list.
        View smoking = group(traits, profile.getString(R.string.smoking));
        smoking.performClick();
        assertTrue(TestBackend.until(() -> traits.getChildCount() > traits.indexOfChild(smoking) + 1));
        // The row just after the group is its first option.
        traits.getChildAt(traits.indexOfChild(smoking) + 1).performClick();
        assertTrue(TestBackend.until(() -> {
            try { return serverUser().contains("\"smoking\":"); } catch (Exception e) { return false; }
        }));
        // The label shown on the group, mapped back to a key with findKeyByValue over all options,
        // must equal the smoking value the server stored.
        String shown = ((TextView) group(traits, profile.getString(R.string.smoking)).findViewById(R.id.tv_selected)).getText().toString();
        assertTrue(shown, serverUser().contains("\"smoking\":\"" + rendatia.com.trueallowance.util.CommonUtils.findKeyByValue(
                rendatia.com.trueallowance.data.AppConstants.ProfileOptions.getAllOptions(), shown) + "\""));
    }

    /**
     * Waits for rows, then returns the first one whose tv_value reads the title, or fails with the
     * title as the message.
     */
    private static View group(RecyclerView traits, String title) throws Exception {
        TestBackend.until(() -> traits.getChildCount() > 0);
        for (int i = 0; i < traits.getChildCount(); i++) {
            TextView value = traits.getChildAt(i).findViewById(R.id.tv_value);
            if (value != null && value.getText().toString().equals(title)) return traits.getChildAt(i);
        }
        throw new AssertionError(title);
    }

    @Test public void travelTabListsMyTripsAndDeleteRemovesOne() throws Exception {
        signIn();
        DataManager dataManager = BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getDataManager();
        // A trip from Paris to Rome is posted before the profile opens, so the travel tab has one
        // entry whose destination reads Rome.
        dataManager.createPost(TravelPlan2.create("wanting_to_travel",
                "2030-1-1", "2030-1-9", List.of(LocationPair.create("Paris", "Rome", null, null)))).toBlocking().first();
        My_Profile profile = Robolectric.buildActivity(My_Profile.class).setup().get();
        profile.findViewById(R.id.btn_travel).performClick();
        // The travel tab shows the trip list and hides the traits.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.travel_recycler_holder).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.traits_container).getVisibility());
        RecyclerView trips = profile.findViewById(R.id.travel_recycler_view);
        assertTrue(TestBackend.until(() -> trips.getChildCount() == 1));
        assertEquals("Rome", ((TextView) trips.getChildAt(0).findViewById(R.id.tv_traveling_to)).getText().toString());
        // A double tap asks twice; the second confirmation finds the trip already gone.
        trips.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        trips.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestBackend.until(() -> trips.getAdapter().getItemCount() == 0));
        // The server's own list must also be empty, not just the adapter.
        assertTrue(TestBackend.until(() -> dataManager.getMyTravels().toBlocking().first().isEmpty()));
    }

    @Test public void premiumUploadAndSettingsEntries() throws Exception {
        My_Profile profile = open();
        profile.findViewById(R.id.tv_go_premium).performClick();
        // TestBackend.nextStarted gives the activity each entry started.
        assertEquals(Purchase.class.getName(), TestBackend.nextStarted(profile).getComponent().getClassName());
        profile.findViewById(R.id.iv_upload).performClick();
        assertEquals(Upload.class.getName(), TestBackend.nextStarted(profile).getComponent().getClassName());
        profile.findViewById(R.id.iv_settings).performClick();
        // Settings opens as a dialog fragment tagged "SettingsDialog" instead of starting an
        // activity.
        assertTrue(TestBackend.until(() -> profile.getSupportFragmentManager().findFragmentByTag("SettingsDialog") instanceof SettingsDialog));
    }
}
