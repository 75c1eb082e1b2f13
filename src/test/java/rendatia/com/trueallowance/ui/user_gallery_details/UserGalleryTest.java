/*
 * Robolectric tests of another member's gallery as seen from Users_Profile and UserGalleryPreview.
 * Before each test a fresh owner is created with a private image, a public image and a private
 * video, and a viewer of the opposite gender is signed in. page selects a pager index and returns
 * that page's view after waiting for all three items. report opens an item full screen, reports it
 * through the settings menu, and returns the dialog message joined with the option's label.
 */
package rendatia.com.trueallowance.ui.user_gallery_details;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.bus.event.ProfileEvent;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_image.UserGalleryImage;
import rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_video.UserGalleryVideo;
import rendatia.com.trueallowance.ui.users_profile.UsersProfileTest;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member's gallery: public and private pages, requesting access, reporting an item. */
@RunWith(RobolectricTestRunner.class)
public class UserGalleryTest {
    /**
     * Makes each test's owner and viewer emails unique: gal1 and gum1, then gal2 and gum2.
     */
    private static int n;
    /**
     * Backend id of the gallery owner, as returned by TestBackend.member.
     */
    private int pia;
    private DataManager data;

    @Before public void members() throws Exception {
        n++;
        pia = TestBackend.member("gal" + n + "@ug.example", "gal" + n, "female", "male");
        // The public image is inserted second, yet the tests expect it on page 0, with the two
        // private items after it and the video at index 2.
        TestBackend.as(pia, "/api/users/insert_attachment", "attachment", "secret.png", "private", "true");
        TestBackend.as(pia, "/api/users/insert_attachment", "attachment", "beach.png");
        TestBackend.as(pia, "/api/users/insert_attachment", "attachment", "clip.mp4", "private", "true");
        TestBackend.signIn(TestBackend.member("gum" + n + "@ug.example", "gum" + n, "male", "female"));
        data = BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getDataManager();
    }

    private UserProfile pia() {
        // Fetches the owner's profile again on each call, so later calls see the access request
        // made in between.
        return data.getUser(pia, false).toBlocking().first();
    }

    private static FragmentStatePagerAdapter pages(Users_Profile screen) {
        return (FragmentStatePagerAdapter) ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter();
    }

    private static View page(Users_Profile screen, int i) throws Exception {
        FragmentStatePagerAdapter pages = pages(screen);
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(i);
        // The result of until is not asserted here. If the page never loads, the caller gets null
        // from getView.
        TestBackend.until(() -> pages.getCount() == 3 && pages.getItem(i).getView() != null);
        return pages.getItem(i).getView();
    }

    @Test public void publicPageComesFirstAndPrivateOnesAreBlurredUntilAccessIsGranted() throws Exception {
        ActivityController<Users_Profile> first = Robolectric.buildActivity(Users_Profile.class,
                Users_Profile.newIntent(RuntimeEnvironment.getApplication(), pia())).setup();
        View open = page(first.get(), 0);
        assertEquals(View.GONE, open.findViewById(R.id.request_access_container).getVisibility());
        // The public page has no access overlay, and its photo must load.
        assertTrue(TestBackend.until(((SubsamplingScaleImageView) open.findViewById(R.id.mContent))::hasImage));
        // The profile reloads (as on translate) and the page sets its photo again; then the photo full screen.
        BoilerplateApplication.from(first.get()).getAppComponent().getRxBus().post(new ProfileEvent(pia()));
        shadowOf(Looper.getMainLooper()).idle();
        open.findViewById(R.id.mContent).performClick();
        // Tapping the photo must open UserGalleryPreview full screen.
        Intent full = TestBackend.nextStarted(first.get());
        assertEquals(UserGalleryPreview.class.getName(), full.getComponent().getClassName());
        // The photo full screen: the view gets a bitmap that the profile's page has not recycled.
        UserGalleryPreview preview = Robolectric.buildActivity(UserGalleryPreview.class, full).setup().get();
        SubsamplingScaleImageView photo = preview.findViewById(R.id.mContent);
        assertTrue(TestBackend.until(photo::hasImage));
        assertEquals(View.GONE, preview.findViewById(R.id.progress_bar_container).getVisibility());
        View locked = page(first.get(), 1);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.request_access_container).getVisibility());
        locked.findViewById(R.id.btn_request_access).performClick();
        // The label must switch at once on the screen. The server's record of the request is
        // checked separately through the owner's profile.
        assertEquals("Access requested", ((TextView) locked.findViewById(R.id.tv_requestAccess_lbl)).getText().toString());
        assertTrue(TestBackend.until(() -> pia().getLoggedUser().getAccessRequest() != null));
        // The first screen is torn down, and the next instance builds its pages from the backend's
        // current state.
        first.pause().stop().destroy();

        Users_Profile requested = Robolectric.buildActivity(Users_Profile.class, Users_Profile.newIntent(RuntimeEnvironment.getApplication(), pia())).setup().get();
        View again = page(requested, 1);
        assertEquals("Access requested", ((TextView) again.findViewById(R.id.tv_requestAccess_lbl)).getText().toString());
        // With a pending request the button is hidden, and the private video still shows as an
        // image page.
        assertEquals(View.GONE, again.findViewById(R.id.btn_request_access).getVisibility());
        assertTrue(pages(requested).getItem(2) instanceof UserGalleryImage);

        // The owner approves the request through the gallery_requests yes endpoint, using the id
        // of the access request on the owner's profile.
        TestBackend.as(pia, "/api/gallery_requests/" + pia().getLoggedUser().getAccessRequest().getId() + "/yes");
        Users_Profile granted = Robolectric.buildActivity(Users_Profile.class, Users_Profile.newIntent(RuntimeEnvironment.getApplication(), pia())).setup().get();
        assertEquals(View.GONE, page(granted, 1).findViewById(R.id.request_access_container).getVisibility());
        // Once access is granted, the private page loses its overlay and index 2 becomes a video
        // page.
        assertTrue(pages(granted).getItem(2) instanceof UserGalleryVideo);
    }

    private String report(ProfileAttachment item) throws Exception {
        UserGalleryPreview preview = Robolectric.buildActivity(UserGalleryPreview.class,
                UserGalleryPreview.createIntent(RuntimeEnvironment.getApplication(), pia(), item)).setup().get();
        // The settings menu shows an options list, found through UsersProfileTest.find, whose
        // first entry is the report option.
        shadowOf(preview).clickMenuItem(R.id.action_settings);
        TestBackend.until(() -> UsersProfileTest.find((ViewGroup) preview.getWindow().getDecorView()) != null);
        ListView options = UsersProfileTest.find((ViewGroup) preview.getWindow().getDecorView());
        options.performItemClick(options.getChildAt(0), 0, 0);
        String message = UsersProfileTest.dialog();
        // The menu is opened again so the label is read after the report. The result joins the
        // message and the label with |, for example The attachment has been reported.|Reported.
        shadowOf(preview).clickMenuItem(R.id.action_settings);
        return message + "|" + ((TextView) options.getAdapter().getView(0, null, options).findViewById(R.id.tv_option)).getText();
    }

    @Test public void anItemIsReportedOnceAndASecondReportIsRefused() throws Exception {
        List<ProfileAttachment> gallery = data.getAttachments(pia).toBlocking().first();
        assertEquals("The attachment has been reported.|Reported", report(gallery.get(0)));
        // Reporting the same item again must give the refusal message, with the option's label
        // reading Report.
        assertEquals("You have already reported this attachment.|Report", report(gallery.get(0)));
    }
}
