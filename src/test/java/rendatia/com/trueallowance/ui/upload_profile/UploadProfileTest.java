/*
 * A Robolectric test of UploadProfile built through createIntent with false. It checks the toolbar
 * title, that the avatar option starts PresetAvatars for a result, and that a returned avatar goes
 * back to the caller instead of being uploaded. The PresetAvatars result is delivered by hand as a
 * ProfileAttachment extra. The screen's own result must carry that attachment as Gson JSON under
 * the same key.
 */
package rendatia.com.trueallowance.ui.upload_profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.upload.preset_avatars.PresetAvatars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking the profile picture: the picker's choice comes back to the caller, not uploaded. */
@RunWith(RobolectricTestRunner.class)
public class UploadProfileTest {

    @Test public void pickedPresetAvatarIsHandedBackWithoutUploading() {
        UploadProfile screen = Robolectric.buildActivity(UploadProfile.class,
                UploadProfile.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        assertEquals(screen.getString(R.string.upload), ((TextView) screen.findViewById(R.id.tv_toolbar_title)).getText().toString());

        screen.findViewById(R.id.lin_avatars).performClick();
        ShadowActivity.IntentForResult avatars = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PresetAvatars.class.getName(), avatars.intent.getComponent().getClassName());
        ProfileAttachment avatar = ProfileAttachment.create(3, "image", "http://avatars.example/3.png", "http://avatars.example/3.png",
                "public", "http://avatars.example/3.png", false, "in_review");
        // The avatar arrives as an object extra, and the test expects a JSON string back under the
        // same Upload_request_id key, with id 3 and its original URL kept.
        shadowOf(screen).receiveResult(avatars.intent, Activity.RESULT_OK, new Intent().putExtra("Upload_request_id", avatar));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("preset/*", result.getType());
        ProfileAttachment back = BoilerplateApplication.from(screen).getAppComponent().getGson()
                .fromJson(result.getStringExtra("Upload_request_id"), ProfileAttachment.class);
        assertEquals(3, back.getId());
        assertEquals("http://avatars.example/3.png", back.getOriginal());
        // No upload service was started, so the choice was only handed back.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
