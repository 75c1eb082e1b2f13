/*
 * Covers the wizard's third step, AddContent, for an account already saved to progress 80. Tests
 * play the picture picker by answering UploadProfile's request with a serialized
 * ProfileAttachment. They then fill the headline and about-me fields, press Next, and check the
 * activity started next and the profile on the server. A preset picture is saved by its URL, while
 * a device photo goes to UploadService, which the test starts itself.
 */
package rendatia.com.trueallowance.ui.wizard.add_content;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import net.gotev.uploadservice.UploadService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.TestBackend;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.ui.upload_profile.UploadProfile;
import rendatia.com.trueallowance.ui.wizard.Wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rendatia.com.trueallowance.ui.wizard.WizardTest.data;
import static rendatia.com.trueallowance.ui.wizard.WizardTest.dialogMessage;
import static rendatia.com.trueallowance.ui.wizard.WizardTest.step;
import static rendatia.com.trueallowance.ui.wizard.WizardTest.userAt;

/** Wizard step 3: a picture (preset or uploaded) and the profile texts finish the profile. */
@RunWith(RobolectricTestRunner.class)
public class AddContentTest {
    private Wizard wizard;

    private void open(String email) throws Exception {
        // At 80 both earlier steps are saved, so the wizard opens straight on AddContent.
        userAt(email, 80, "financially_comfortable");
        wizard = Robolectric.buildActivity(Wizard.class, Wizard.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        assertTrue(step(wizard) instanceof AddContent);
    }

    /** Taps the picture and answers the picker as UploadProfile does: the attachment's JSON and its kind. */
    private void pick(ProfileAttachment attachment, String type) {
        wizard.findViewById(R.id.iv_add_image).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(UploadProfile.class.getName(), picker.intent.getComponent().getClassName());
        // Checked against a default of true: the picker is asked not to upload, and the step
        // starts the upload itself later.
        assertFalse(picker.intent.getBooleanExtra("should_upload_extra", true));
        // Empties the started-activity queue, so a later nextStarted sees Main rather than the
        // picker.
        shadowOf(wizard).clearNextStartedActivities();
        String json = BoilerplateApplication.from(wizard).getAppComponent().getGson().toJson(attachment, ProfileAttachment.class);
        shadowOf(wizard).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("Upload_request_id", json).setType(type));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void next(String headline) {
        ((TextView) wizard.findViewById(R.id.et_short_message)).setText(headline);
        wizard.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UserProfile me() {
        return data().refreshUser().toBlocking().first();
    }

    @Test public void presetAvatarAndTextsFinishTheProfileAndOpenMain() throws Exception {
        open("content1@example.com");
        String avatar = "http://127.0.0.1:" + TestBackend.PORT + "/avatars/2.png";
        pick(ProfileAttachment.create(2, "image", avatar, avatar, "public", avatar, false, "in_review"), "preset/*");
        ((TextView) wizard.findViewById(R.id.et_about_me)).setText("I like long walks.");
        next("Hello there");

        // Finishing the last step starts Main with is_from_wizard true and raises the app's held
        // progress to 100. The picture is awaited with until before the texts are read back.
        Intent main = TestBackend.nextStarted(wizard);
        assertEquals(Main.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("is_from_wizard", false));
        assertEquals(100, BoilerplateApplication.getCurrentUser().getBasic().getProgress());
        assertTrue(TestBackend.until(() -> avatar.equals(me().getBasic().getProfilePicture().getOriginal())));
        UserProfile me = me();
        assertEquals("Hello there", me.getAdditional().getHeaderText());
        assertEquals("I like long walks.", me.getAdditional().getAboutMe());
        assertTrue(me.getBasic().isDisplayProfile());
    }

    @Test public void pickedPhotoIsUploadedAsTheProfilePicture() throws Exception {
        open("content2@example.com");
        File photo = new File(wizard.getCacheDir(), "me.jpg");
        // Writes a four-byte file in the cache dir and offers its file URI as the picked image.
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        String uri = Uri.fromFile(photo).toString();
        pick(ProfileAttachment.create(-2, "image", uri, uri, "profile", uri, false, "in_review"), "image/*");
        // Nothing is uploaded before the texts are saved, so a second try uploads the photo once.
        next("");
        // The empty headline fails its check, and no service has been started at that point.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        next("Hi");

        assertEquals(Main.class.getName(), TestBackend.nextStarted(wizard).getComponent().getClassName());
        // The step asks the application to start UploadService. Robolectric only records started
        // services, so the test builds the service and calls startCommand to make the upload reach
        // the backend.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        // Once the upload is processed, the saved picture URL ends in .jpg.
        assertTrue(TestBackend.until(() -> me().getBasic().getProfilePicture().getOriginal().endsWith(".jpg")));
    }

    @Test public void withoutAPictureNothingIsSent() throws Exception {
        open("content3@example.com");
        next("Hello");
        // Without a picture, Next only shows error_empty_attachment, and progress stays 80.
        assertEquals(wizard.getString(R.string.error_empty_attachment), dialogMessage());
        assertEquals(80, me().getBasic().getProgress());
    }

    @Test public void headlineIsRequiredAndAtMostFiftyCharacters() throws Exception {
        open("content4@example.com");
        String avatar = "http://127.0.0.1:" + TestBackend.PORT + "/avatars/1.png";
        pick(ProfileAttachment.create(1, "image", avatar, avatar, "public", avatar, false, "in_review"), "preset/*");
        next("");
        // An empty headline sets the error on the TextInputLayout, not in a dialog.
        assertEquals(wizard.getString(R.string.generic_empty_field), ((TextInputLayout) wizard.findViewById(R.id.til_short_message)).getError());
        // This headline is 51 characters, one over 50, so the field shows
        // edit_profile_header_too_long.
        next("This headline is far too long for the small header.");
        assertEquals(wizard.getString(R.string.edit_profile_header_too_long), ((TextInputLayout) wizard.findViewById(R.id.til_short_message)).getError());
        // The picture is saved all the same; the texts are not.
        assertTrue(TestBackend.until(() -> avatar.equals(me().getBasic().getProfilePicture().getOriginal())));
        assertEquals(80, me().getBasic().getProgress());
    }
}
