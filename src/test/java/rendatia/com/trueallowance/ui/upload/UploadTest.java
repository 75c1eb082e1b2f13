/*
 * Robolectric tests of the Upload screen and of the screens that follow an upload. open signs in a
 * fresh member and builds Upload. grid and tiles read a RecyclerView from the current fragment
 * after a forced layout. photoFor walks the add-photo path from a grid's last tile through the
 * camera and crop intents, and returns the service intent the app starts; tests run it by building
 * UploadService. report feeds progress and completion straight to CodebaseUploadServiceReceiver,
 * and gallery checks the server's copy of the member's attachments.
 */
package rendatia.com.trueallowance.ui.upload;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.CodebaseUploadServiceReceiver;
import rendatia.com.trueallowance.data.DataManager;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.myprofile.My_Profile;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.MyGalleryPreview;
import rendatia.com.trueallowance.ui.upload.preset_avatars.PresetAvatars;
import rendatia.com.trueallowance.ui.upload.upload_previews.UploadPreviews;
import rendatia.com.trueallowance.ui.upload_profile.UploadProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Upload screen: public and private grids, adding a photo through camera and crop, deleting a tile. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /**
     * Gives each new account its own name (upl1, upl2 and so on) across the class's tests.
     */
    private static int count;
    private Upload upload;

    private static DataManager data() {
        return BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getDataManager();
    }

    private static List<ProfileAttachment> gallery() {
        // Blocks for the first emission of getProfileAttachments. Tests compare its size and
        // contents after each step.
        return data().getProfileAttachments().toBlocking().first();
    }

    private void open() throws Exception {
        String name = "upl" + (++count);
        TestBackend.signIn(TestBackend.member(name + "@example.com", name, "female", "male"));
        upload = Robolectric.buildActivity(Upload.class).setup().get();
    }

    private RecyclerView grid(int id) {
        // Looks up the id inside whatever fragment fills fragment_container, so both grids must
        // belong to the fragment currently shown there.
        return upload.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(id);
    }

    private static List<View> tiles(RecyclerView grid) {
        // Measuring and laying out at 900 by 3000 pixels attaches the adapter's children so they
        // can be counted and clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 900, 3000);
        List<View> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) tiles.add(grid.getChildAt(i));
        return tiles;
    }

    /** Clicks and lets the main looper run, as ButterKnife's click debouncing needs. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes a photo for the given grid through the picker: camera, then crop; returns the started upload. */
    private Intent photoFor(int gridId) throws Exception {
        // The last tile of a grid opens the picker. An empty grid shows only that one tile, and
        // each stored item adds one more.
        click(tiles(grid(gridId)).get(tiles(grid(gridId)).size() - 1));
        // On this screen the avatar option stays invisible, unlike UploadProfile, where
        // lin_avatars is clicked.
        assertEquals(View.INVISIBLE, upload.findViewById(R.id.lin_avatars).getVisibility());
        // Camera and storage permissions are granted before the click, so the camera intent starts
        // instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(upload.findViewById(R.id.lin_image));
        Intent camera = shadowOf(upload).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data. The photo belongs at the EXTRA_OUTPUT Uri the app
        // chose, and the next assertion checks that this Uri is the crop's input.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(upload).getNextStartedActivity();
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Robolectric does not launch the cropper, so a small file is written at the crop's output
        // path for the upload to find.
        Files.write(new File(cropped.getPath()).toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(upload).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // Returns the upload service intent without running it, so the caller decides when the
        // upload happens.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test public void aCameraPhotoIsCroppedAndUploadedToThatGridsGallery() throws Exception {
        open();
        Intent started = photoFor(R.id.rv_private);
        assertTrue(upload.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        assertEquals("image/*", shadowOf(upload).getResultIntent().getType());
        // Running the service command performs the upload against the test backend. The item must
        // land as a private image because it came from rv_private.
        Robolectric.buildService(UploadService.class, started).create().startCommand(0, 1);
        assertTrue(TestBackend.until(() -> gallery().size() == 1));
        assertEquals("private", gallery().get(0).getPrivacy());
        assertEquals("image", gallery().get(0).getType());

        // A new Upload instance loads from the server. The private grid shows the stored item with
        // a visible delete button plus the add tile, while the public grid has only its add tile.
        upload = Robolectric.buildActivity(Upload.class).setup().get();
        assertTrue(TestBackend.until(() -> tiles(grid(R.id.rv_private)).size() == 2));
        assertTrue(tiles(grid(R.id.rv_private)).get(0).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        assertEquals(1, tiles(grid(R.id.rv_public)).size());
    }

    @Test public void deletingATileAsksFirstThenRemovesItFromTheServer() throws Exception {
        open();
        Robolectric.buildService(UploadService.class, photoFor(R.id.rv_public)).create().startCommand(0, 1);
        assertTrue(TestBackend.until(() -> gallery().size() == 1));
        upload = Robolectric.buildActivity(Upload.class).setup().get();
        assertTrue(TestBackend.until(() -> tiles(grid(R.id.rv_public)).size() == 2));
        // Delete first opens a confirmation with the expected text. The server still holds the
        // item until the positive button is pressed.
        click(tiles(grid(R.id.rv_public)).get(0).findViewById(R.id.iv_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(upload.getString(R.string.delete_attachment_confirmation), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, gallery().size());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removal is checked on the server (empty gallery) and in the grid, which falls back to
        // the single add tile.
        assertTrue(TestBackend.until(() -> gallery().isEmpty() && tiles(grid(R.id.rv_public)).size() == 1));
    }

    /** Reports an upload's progress or end to the app as the upload service does, through its receiver. */
    private static void report(ProfileAttachment uploading, long percent, String stored) {
        // The upload id given to the receiver is the attachment as JSON from the app's Gson.
        // Percent goes in as uploaded bytes out of a total of 100, so 25 means 25%.
        String id = BoilerplateApplication.from(RuntimeEnvironment.getApplication()).getAppComponent().getGson().toJson(uploading, ProfileAttachment.class);
        UploadInfo info = new UploadInfo(id, 0, percent, 100, 0, new ArrayList<>(), new ArrayList<>()) {};
        // A null stored body reports progress. Otherwise the receiver gets completion with a 200
        // response whose body is the stored text.
        if (stored == null) new CodebaseUploadServiceReceiver().onProgress(RuntimeEnvironment.getApplication(), info);
        else new CodebaseUploadServiceReceiver().onCompleted(RuntimeEnvironment.getApplication(), info, new ServerResponse(200, stored.getBytes(), new LinkedHashMap<>()));
    }

    @Test public void anUploadingTileOpensItsOwnPreviewWithItsProgressWhileUploadsRunAndEnd() throws Exception {
        String name = "upl" + (++count);
        int me = TestBackend.member(name + "@example.com", name, "female", "male");
        // The member starts with one private stored attachment, so My_Profile's pager has one page
        // and the private grid has two tiles.
        TestBackend.as(me, "/api/users/insert_attachment", "attachment", "stored.png", "private", "true");
        TestBackend.signIn(me);
        My_Profile profile = Robolectric.buildActivity(My_Profile.class).setup().get();
        ViewPager pages = profile.findViewById(R.id.view_pager);
        assertTrue(TestBackend.until(() -> pages.getAdapter().getCount() == 1));
        upload = Robolectric.buildActivity(Upload.class).setup().get();
        assertTrue(TestBackend.until(() -> tiles(grid(R.id.rv_private)).size() == 2));
        // Two photos still uploading, as the grid lists them from the upload service's running tasks.
        List<ProfileAttachment> shown = new ArrayList<>(gallery());
        // Both uploading items carry id -2 and public privacy and differ only in their file Uris.
        // Each tap must still open the preview for its own item.
        ProfileAttachment first = ProfileAttachment.create(-2, "image", "file:///sdcard/a.jpg", "file:///sdcard/a.jpg", "public", "file:///sdcard/a.jpg", false, "in_review");
        ProfileAttachment second = ProfileAttachment.create(-2, "image", "file:///sdcard/b.jpg", "file:///sdcard/b.jpg", "public", "file:///sdcard/b.jpg", false, "in_review");
        shown.add(first);
        shown.add(second);
        ((UploadPreviews) upload.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).showAttachments(shown);
        // Only the second public tile's uploading label is asserted visible.
        assertEquals(View.VISIBLE, tiles(grid(R.id.rv_public)).get(1).findViewById(R.id.tv_uploading).getVisibility());
        // The first tap's intent is discarded. Only the second tile's intent is kept, to check
        // that its preview follows the second upload.
        click(tiles(grid(R.id.rv_public)).get(0));
        shadowOf(upload).getNextStartedActivity();
        click(tiles(grid(R.id.rv_public)).get(1));
        Intent opened = shadowOf(upload).getNextStartedActivity();
        // This 10% report reaches the receiver before the preview is built.
        report(second, 10, null);
        // Gives a reload that progress would start (and that would drop both tapped tiles) 2 s to land.
        for (int i = 0; i < 20 && My_Profile.profileAttachments.size() == 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        MyGalleryPreview preview = Robolectric.buildActivity(MyGalleryPreview.class, opened).setup().get();
        View page = preview.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        TextView progress = page.findViewById(R.id.tv_progress);
        // The condition resends 25% on every check, so it passes once the preview shows a report
        // it received, whenever it began listening.
        assertTrue(TestBackend.until(() -> {
            report(second, 25, null);
            return progress.getText().toString().equals("Uploading 25%");
        }));
        // Completing the first upload with the backend's stored response must raise the profile
        // pager to two pages. The second raises it to three and hides the preview's progress
        // container.
        report(first, 100, TestBackend.as(me, "/api/users/insert_attachment", "attachment", "a.png"));
        assertTrue(TestBackend.until(() -> pages.getAdapter().getCount() == 2));
        report(second, 100, TestBackend.as(me, "/api/users/insert_attachment", "attachment", "b.png"));
        assertTrue(TestBackend.until(() -> pages.getAdapter().getCount() == 3));
        assertEquals(View.GONE, page.findViewById(R.id.upload_progress_container).getVisibility());
        // Once both uploads end, My_Profile's static list must equal the server gallery, with no
        // uploading entries left.
        assertEquals(gallery(), My_Profile.profileAttachments);
    }

    @Test public void aRecordedVideoOverThirtyOneSecondsIsRefused() throws Exception {
        open();
        click(tiles(grid(R.id.rv_public)).get(0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(upload.findViewById(R.id.lin_video));
        Intent recorder = shadowOf(upload).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, recorder.getAction());
        Uri clip = Uri.parse("content://media/external/video/media/7");
        // The shadow retriever reports 31500 ms for this Uri, just over 31 seconds, which the
        // screen must refuse.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(upload, clip), MediaMetadataRetriever.METADATA_KEY_DURATION, "31500");
        shadowOf(upload).receiveResult(recorder, Activity.RESULT_OK, new Intent().setData(clip));
        assertEquals(upload.getString(R.string.video_to_large),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // After the refusal dialog no upload service has started and Upload stays open.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(!upload.isFinishing());
    }

    @Test public void aPresetAvatarOfMyGenderIsHandedBackToTheProfilePicker() throws Exception {
        TestBackend.signUpAndIn("upl-avatar@example.com", "secret1");
        java.util.HashMap<String, String> firstStep = new java.util.HashMap<>();
        firstStep.put("gender", "female");
        firstStep.put("financials_search", "looking_for_financially_comfortable");
        firstStep.put("search_for", "male");
        // Gender female is set in the first step. The avatar screen then must list three presets,
        // and the first preset's URL ends in /avatars/1.png.
        BoilerplateApplication.setUser(data().updateSearchingFor(firstStep).toBlocking().first());
        UploadProfile picker = Robolectric.buildActivity(UploadProfile.class, UploadProfile.createIntent(RuntimeEnvironment.getApplication(), false))
                .setup().get();
        click(picker.findViewById(R.id.lin_avatars));
        Intent next = shadowOf(picker).getNextStartedActivity();
        PresetAvatars avatars = Robolectric.buildActivity(PresetAvatars.class, next).setup().get();
        RecyclerView grid = avatars.findViewById(R.id.recycler_view);
        assertTrue(TestBackend.until(() -> grid.getAdapter().getItemCount() > 0));
        assertEquals(3, grid.getAdapter().getItemCount());
        List<View> shown = tiles(grid);
        // Picks the first tile by dispatching a down touch and an up touch 50 ms apart to the
        // grid, 5 pixels inside the tile's top-left corner.
        long at = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, shown.get(0).getX() + 5, shown.get(0).getY() + 5, 0));
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 50, android.view.MotionEvent.ACTION_UP, shown.get(0).getX() + 5, shown.get(0).getY() + 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(avatars.isFinishing());
        // Robolectric does not pass results between activities, so the avatar screen's code and
        // intent are delivered to the picker by hand.
        shadowOf(picker).receiveResult(next, shadowOf(avatars).getResultCode(), shadowOf(avatars).getResultIntent());
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("preset/*", result.getType());
        ProfileAttachment chosen = BoilerplateApplication.from(picker).getAppComponent().getGson()
                .fromJson(result.getStringExtra("Upload_request_id"), ProfileAttachment.class);
        assertTrue(chosen.getUrl(), chosen.getUrl().endsWith("/avatars/1.png"));
    }
}
