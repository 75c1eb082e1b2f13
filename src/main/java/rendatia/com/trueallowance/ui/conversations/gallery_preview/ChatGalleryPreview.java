/*
 * Full-screen viewer for a ProfileAttachment that createIntent parcels into the intent. onCreate
 * reads it back and hides whichever of the two views is unused. It then either loads the image URL
 * with Glide or points the VideoView at the URL and starts it once prepared.
 */
package rendatia.com.trueallowance.ui.conversations.gallery_preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.base.BaseActivity;

/**
 * Full-screen view of one image or video sent in a chat. Any type other than "image" plays as a
 * looping video.
 */
public class ChatGalleryPreview extends BaseActivity {
    /**
     * createIntent stores the attachment under this key and onCreate reads it back with the same
     * key.
     */
    public static String EXTRA_ATTACHMENT = "chat_attachment_extra";

    public static Intent createIntent(BaseActivity host, ProfileAttachment attachment) {
        Intent intent = new Intent(host, ChatGalleryPreview.class);
        intent.putExtra(EXTRA_ATTACHMENT, attachment);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_gallery_preview);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);

        // The activity must be started with this extra, e.g. through createIntent, or the
        // getType() call below throws.
        ProfileAttachment attachment = getIntent().getParcelableExtra(EXTRA_ATTACHMENT);
        ImageView image = (ImageView) findViewById(R.id.iv_image);
        VideoView video = (VideoView) findViewById(R.id.video_view);
        // The match is exact and case-sensitive, so "Image" or "video" both take the video branch.
        if (attachment.getType().equals("image")) {
            video.setVisibility(View.GONE);
            Glide.with(this).load(attachment.getUrl()).into(image);
        } else {
            image.setVisibility(View.GONE);
            video.setVideoURI(Uri.parse(attachment.getUrl()));
            // Playback starts only after the player is prepared, and looping is set on that
            // prepared MediaPlayer, so the clip repeats until the screen closes.
            video.setOnPreparedListener(player -> {
                player.setLooping(true);
                video.start();
            });
        }
    }
}
