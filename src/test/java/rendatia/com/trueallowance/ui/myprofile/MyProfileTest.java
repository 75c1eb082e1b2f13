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
import org.robolectric.shadows.ShadowDialog;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.model.LocationPair;
import rendatia.com.trueallowance.data.model.TravelPlan2;
import rendatia.com.trueallowance.ui.custom_dialogs.SettingsDialog;
import rendatia.com.trueallowance.ui.purchase.Purchase;
import rendatia.com.trueallowance.ui.upload.Upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My profile: details, gallery pager, saving a detail, the travel tab and its delete, the entries it offers. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {
    private static int next;

    /** Lets ButterKnife's click debouncer re-enable clicks before the next test. */
    @org.junit.After public void idle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
    private int me;
    private String name;

    private My_Profile open(String... setup) throws Exception {
        name = "tmp" + ++next;
        me = TestBackend.member("tmyprof" + next + "@example.com", name, "female", "male");
        if (setup.length > 0) TestBackend.as(me, setup[0], java.util.Arrays.copyOfRange(setup, 1, setup.length));
        TestBackend.signIn(me);
        return Robolectric.buildActivity(My_Profile.class).setup().get();
    }

    private String serverUser() throws Exception {
        return TestBackend.as(me, "/api/users/update");
    }

    @Test public void showsMyDetailsAndMyGalleryInThePager() throws Exception {
        My_Profile profile = open("/api/avatars/2/save_as_attachment", "profile", "true");
        assertEquals(name + ", 30", ((TextView) profile.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("Hello", ((TextView) profile.findViewById(R.id.tv_bio_title)).getText().toString());
        ViewPager pager = profile.findViewById(R.id.view_pager);
        assertTrue(TestBackend.until(() -> pager.getAdapter().getCount() == 1));
        assertTrue(My_Profile.profileAttachments.get(0).getUrl().endsWith("/avatars/2.png"));
    }

    @Test public void changedOccupationIsSaved() throws Exception {
        My_Profile profile = open();
        profile.findViewById(R.id.et_occupation).performClick();
        TestBackend.until(() -> profile.getSupportFragmentManager().findFragmentByTag("UpdateOccupation") != null);
        DialogFragment dialog = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("UpdateOccupation");
        ((TextView) dialog.getDialog().findViewById(R.id.et_occupation)).setText("Pilot");
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("Pilot", ((TextView) profile.findViewById(R.id.et_occupation)).getText().toString());
        assertTrue(TestBackend.until(() -> {
            try { return serverUser().contains("\"occupation\":\"Pilot\""); } catch (Exception e) { return false; }
        }));
    }

    @Test public void travelTabListsMyTripsAndDeleteRemovesOne() throws Exception {
        My_Profile profile = open();
        rendatia.com.trueallowance.data.DataManager dataManager = BoilerplateApplication.from(profile).getAppComponent().getDataManager();
        dataManager.createPost(TravelPlan2.create("wanting_to_travel",
                "2030-1-1", "2030-1-9", List.of(LocationPair.create("Paris", "Rome", null, null)))).toBlocking().first();
        profile = Robolectric.buildActivity(My_Profile.class).setup().get();
        profile.findViewById(R.id.btn_travel).performClick();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.travel_recycler_holder).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.traits_container).getVisibility());
        RecyclerView trips = profile.findViewById(R.id.travel_recycler_view);
        assertTrue(TestBackend.until(() -> trips.getChildCount() == 1));
        assertEquals("Rome", ((TextView) trips.getChildAt(0).findViewById(R.id.tv_traveling_to)).getText().toString());
        trips.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        System.out.println("DLG " + ShadowDialog.getLatestDialog() + " " + ShadowDialog.getLatestDialog().isShowing() + " " + ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.until(() -> trips.getChildCount() == 0);
        System.out.println("DLG2 " + trips.getChildCount() + " " + trips.getAdapter().getItemCount() + " " + ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestBackend.until(() -> trips.getChildCount() == 0));
        assertTrue(TestBackend.until(() -> dataManager.getLocations().toBlocking().first().isEmpty()));
    }

    @Test public void premiumUploadAndSettingsEntries() throws Exception {
        My_Profile profile = open();
        profile.findViewById(R.id.tv_go_premium).performClick();
        assertEquals(Purchase.class.getName(), TestBackend.nextStarted(profile).getComponent().getClassName());
        profile.findViewById(R.id.iv_upload).performClick();
        assertEquals(Upload.class.getName(), TestBackend.nextStarted(profile).getComponent().getClassName());
        profile.findViewById(R.id.iv_settings).performClick();
        assertTrue(TestBackend.until(() -> profile.getSupportFragmentManager().findFragmentByTag("SettingsDialog") instanceof SettingsDialog));
    }
}
