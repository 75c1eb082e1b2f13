/*
 * Drives the gallery preview end to end against a local test server. Each test signs in a fresh
 * member, uploads three pictures over HTTP, opens My Profile and then Upload, taps a grid tile and
 * builds MyGalleryPreview from the intent that tap started. The helpers share the static counter
 * and the preview and shown fields, so openFromUploadGrid must run before chooseOption or any
 * assertion that reads them. The results of menu actions are checked by reading the gallery back
 * from the server through the app's data manager.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.myprofile.My_Profile;
import rendatia.com.trueallowance.ui.upload.Upload;
import rendatia.com.trueallowance.ui.users_profile.UsersProfileTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen preview of my own gallery items, opened from the Upload grids, and its menu: set as profile, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyGalleryPreviewTest {
    /**
     * Shared by every test in the class and pre-incremented, so successive runs sign up distinct
     * members named prev1, prev2 and so on.
     */
    private static int count;
    private MyGalleryPreview preview;
    /**
     * The attachment parcelled into the intent the tapped tile started, which is exactly what the
     * preview received.
     */
    private ProfileAttachment shown;

    /** Puts a picture in my gallery on the server, as the upload service sends it. */
    private static void attach(boolean profile, boolean secret) throws Exception {
        // The form carries a three-byte JPEG part and the two flags as the strings "true" or
        // "false"; attach(true, false) therefore sends profile=true and private=false.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("attachment", "p.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[] {1, 2, 3}))
                .addFormDataPart("private", String.valueOf(secret)).addFormDataPart("profile", String.valueOf(profile)).build();
        // The bearer token comes from the current sign-in, so attach only works after
        // TestBackend.signIn.
        Request request = new Request.Builder().url("http://127.0.0.1:" + TestBackend.PORT + "/api/users/insert_attachment")
                .header("Authorization", "Bearer " + BoilerplateApplication.getAccessToken().getAccessToken()).post(body).build();
        // execute is synchronous, so each picture is on the server before the next upload or
        // before My Profile loads; try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    /**
     * Blocks for the first emission of a fresh server fetch, so assertions see server state rather
     * than a screen's cached copy.
     */
    private static List<ProfileAttachment> gallery() {
        return BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getDataManager()
                .getProfileAttachments().toBlocking().first();
    }

    /**
     * Measuring and laying out the grid in a 900 by 3000 box makes the RecyclerView bind its
     * children; the children are returned in child order. Called inside until, it picks up adapter
     * data that arrives later.
     */
    private static List<View> tiles(RecyclerView grid) {
        grid.measure(0, 0);
        grid.layout(0, 0, 900, 3000);
        List<View> tiles = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) tiles.add(grid.getChildAt(i));
        return tiles;
    }

    /** A member with a profile picture, a public and a private one opens My Profile, then Upload, and taps the first tile of a grid. */
    private void openFromUploadGrid(int gridId) throws Exception {
        String name = "prev" + (++count);
        TestBackend.signIn(TestBackend.member(name + "@example.com", name, "female", "male"));
        attach(true, false);
        attach(false, false);
        attach(false, true);
        My_Profile profile = Robolectric.buildActivity(My_Profile.class).setup().get();
        // Waits until the static My_Profile.profileAttachments holds all three uploads; the
        // private-grid test later indexes this same list with the preview's position extra.
        assertTrue(TestBackend.until(() -> My_Profile.profileAttachments.size() == 3));
        profile.findViewById(R.id.iv_upload).performClick();
        Upload upload = Robolectric.buildActivity(Upload.class, TestBackend.nextStarted(profile)).setup().get();
        RecyclerView grid = upload.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(gridId);
        // The public grid must reach 3 children and any other grid 2; then the second public tile
        // (index 1) or the first private tile (index 0) is tapped.
        assertTrue(TestBackend.until(() -> tiles(grid).size() == (gridId == R.id.rv_public ? 3 : 2)));
        View tile = tiles(grid).get(gridId == R.id.rv_public ? 1 : 0);
        tile.performClick();
        Intent next = TestBackend.nextStarted(upload);
        shown = next.getParcelableExtra(MyGalleryPreview.profileAttachmentsExtra);
        preview = Robolectric.buildActivity(MyGalleryPreview.class, next).setup().get();
        // Drains main-looper work posted while the preview was being set up, so its toolbar and
        // menu are ready.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the preview's options sheet and taps one of its rows. */
    private void chooseOption(int row) {
        // Calls the handler with a fake settings item instead of tapping the toolbar, then idles
        // so the options sheet is shown.
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        shadowOf(Looper.getMainLooper()).idle();
        ListView options = UsersProfileTest.find((ViewGroup) preview.getWindow().getDecorView());
        // The row is passed as both position and id; row 0 is set-as-profile and row 1 is delete,
        // as the tests below use them.
        options.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void aPrivateTileOpensThatPictureWithItsMenu() throws Exception {
        openFromUploadGrid(R.id.rv_private);
        assertEquals("private", shown.getPrivacy());
        // A missing extra gives -1, which makes the get below throw instead of passing.
        int page = preview.getIntent().getIntExtra(MyGalleryPreview.positionExtra, -1);
        assertEquals(shown, My_Profile.profileAttachments.get(page));
        assertTrue(((Toolbar) preview.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings).isVisible());
    }

    @Test public void setAsProfileMakesThePictureMyProfilePicture() throws Exception {
        openFromUploadGrid(R.id.rv_public);
        chooseOption(0);
        // The confirmation alert appears only after the server call, so by then the server already
        // reports privacy "profile" for the shown picture; get() throws if it is gone.
        assertTrue(TestBackend.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        assertEquals("profile", gallery().stream().filter(a -> a.getId() == shown.getId()).findFirst().get().getPrivacy());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the alert closes the preview.
        assertTrue(preview.isFinishing());
    }

    @Test public void deleteRemovesThePictureAndCloses() throws Exception {
        openFromUploadGrid(R.id.rv_public);
        chooseOption(1);
        assertTrue(TestBackend.until(preview::isFinishing));
        assertFalse(gallery().stream().anyMatch(a -> a.getId() == shown.getId()));
        // Of the three uploads, exactly two remain after the delete.
        assertEquals(2, gallery().size());
    }
}
