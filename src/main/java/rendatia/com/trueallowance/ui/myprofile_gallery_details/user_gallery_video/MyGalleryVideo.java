package rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_video;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.e;
import com.google.android.exoplayer2.g;
import com.google.android.exoplayer2.p;
import com.google.android.exoplayer2.source.f;
import com.google.android.exoplayer2.source.h;
import com.google.android.exoplayer2.source.j;
import com.google.android.exoplayer2.source.t;
import com.google.android.exoplayer2.u;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.cache.i;
import com.google.android.exoplayer2.util.v;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.myprofile.My_Profile;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.MyGalleryPreview;
import rendatia.com.trueallowance.util.CommonUtils;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Shows one gallery video, identified by its index into My_Profile.profileAttachments. It either
 * plays the video or shows upload progress over the player.
 */
public class MyGalleryVideo extends BaseFragment implements Player.b_2, MyGalleryVideoView {

    public static String POSITION_EXTRA = "position_extra";
    @BindView(R.id.mContent)
    SimpleExoPlayerView exoPlayerView;
    private ProfileAttachment attachment;
    private j mediaSource;
    private int position;
    private h loopingSource;
    Unbinder unbinder;
    @BindView(R.id.tv_progress)
    TextView mProgress;
    @BindView(R.id.exo_overlay)
    FrameLayout mProgressContainer;
    @Inject
    MyGalleryVideoPresenter presenter;


    /**
     * position must be a valid index into My_Profile.profileAttachments when the view is built,
     * since the fragment reads it from there.
     */
    public static MyGalleryVideo newInstance(int position) {

        Bundle bundle = new Bundle();
        bundle.putInt(POSITION_EXTRA, position);
        MyGalleryVideo fragment = new MyGalleryVideo();
        fragment.g(bundle);
        return fragment;
    }

    @Override
    public void d(@Nullable Bundle savedInstanceState) {
        super.d(savedInstanceState);
        activity.getComponent().inject(this);
        presenter.attachView(this);
        // An id of -2 marks an attachment still uploading. Its serialized form is the upload id
        // that the presenter matches against upload events.
        if (attachment.getId() == -2) {
            //uploading attachment
            String uploadID = BoilerplateApplication.from(activity)
                    .getAppComponent().serializer().a(attachment, ProfileAttachment.class);
            presenter.observeUploadProgress(uploadID);
            // Starting at 0 shows the processing text until the first event with a real percentage
            // arrives.
            showUploadProgress(0);
        }
    }

    @Nullable
    @Override
    public View a(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_video, container, false);
    }

    @Override
    public void a(View view, @Nullable Bundle savedInstanceState) {

        unbinder = ButterKnife.bind(this, view);
        position = m().getInt(POSITION_EXTRA);
        attachment = My_Profile.profileAttachments.get(position);
        // The bound container is replaced by the player's overlay frame, so the progress text sits
        // on top of the video. All later visibility changes act on this overlay.
        mProgressContainer = exoPlayerView.getOverlayFrameLayout();
        mProgress = ButterKnife.findById(mProgressContainer, R.id.tv_progress);
        if (attachment != null) {
            loadVideo(attachment);
        }
        // Keeps activity.j() in step with the controller: b() when it becomes visible, c()
        // otherwise. This applies only inside MyGalleryPreview, and a null j() is skipped.
        exoPlayerView.setControllerVisibilityListener(new com.google.android.exoplayer2.ui.b_2.d() {
            @Override
            public void a(int visibility) {
                if (activity instanceof MyGalleryPreview) {
                    if (visibility == View.VISIBLE) {
                        if (activity.j() != null) {
                            activity.j().b();
                        }
                    } else {
                        if (activity.j() != null)
                            activity.j().c();
                    }
                }
            }
        });
        exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        final GestureDetector gestureDetector = new GestureDetector(activity, new SingleTapListener());
        exoPlayerView.getVideoSurfaceView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true consumes every touch on the surface, so taps reach the player
                // only through SingleTapListener.
                return true;
            }
        });
        super.a(view, savedInstanceState);
    }

    /**
     * Inside MyGalleryPreview, a confirmed tap is forwarded to the player view. Anywhere else it
     * opens MyGalleryPreview at this attachment's position.
     */
    private class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (activity instanceof MyGalleryPreview && attachment != null) {
                return exoPlayerView.onTouchEvent(e);
            } else
                a(MyGalleryPreview.getStartIntent(activity, attachment, position));
            return true;
        }
    }

    /**
     * Builds a new player on every call, including the call from showAttachment. mediaSource and
     * loopingSource always refer to the latest one.
     */
    private void loadVideo(ProfileAttachment attachment) {
        Uri uri = Uri.parse(attachment.getUrl());
        com.google.android.exoplayer2.upstream.h bandwidthMeter = new com.google.android.exoplayer2.upstream.h();
        com.google.android.exoplayer2.a.a_2.a_3 videoTrackSelectionFactory =
                new com.google.android.exoplayer2.a.a_2.a_3(bandwidthMeter);
        com.google.android.exoplayer2.a.c trackSelector =
                new com.google.android.exoplayer2.a.c(videoTrackSelectionFactory);
        e loadControl = new e();
        u player = g.a(new DefaultRenderersFactory(activity), trackSelector, loadControl);
        exoPlayerView.setPlayer(player);
        player.a(this);
        com.google.android.exoplayer2.upstream.j dataSourceFactory = new com.google.android.exoplayer2.upstream.j(
                activity, v.a(activity,
                "com.example.gallery"), bandwidthMeter);
        com.google.android.exoplayer2.upstream.cache.b_2 cacheDataSourceFactory =
                new com.google.android.exoplayer2.upstream.cache.b_2(
                        new i(CommonUtils.getOrCreateCacheDir(activity),
                                new com.google.android.exoplayer2.upstream.cache.h(104857600L)),
                        dataSourceFactory, 1);
        com.google.android.exoplayer2.extractor.c extractorsFactory = new com.google.android.exoplayer2.extractor.c();
        mediaSource = new f(uri, cacheDataSourceFactory, extractorsFactory, null, null);
        loopingSource = new h(mediaSource);
        player.a(loopingSource);
        // This must run after setPlayer, because updateVolume does nothing while the view has no
        // player.
        updateVolume();
        player.a(true);
        // A video awaiting review still plays, with the review notice laid over it.
        if (attachment.getStatus().equals("waiting_for_admin")) {
            mProgressContainer.setVisibility(View.VISIBLE);
            mProgress.setText(R.string.video_in_review);
        }
    }

    /**
     * Sound and controller are on only inside MyGalleryPreview. Elsewhere the video plays muted
     * with no controls.
     */
    private void updateVolume() {
        if (activity instanceof MyGalleryPreview) {
            if (exoPlayerView != null && exoPlayerView.getPlayer() != null) {
                exoPlayerView.setUseController(true);
                exoPlayerView.getPlayer().a(1.0F);
            }

        } else {
            if (exoPlayerView != null && exoPlayerView.getPlayer() != null) {
                exoPlayerView.setUseController(false);
                exoPlayerView.getPlayer().a(0.0F);
            }
        }
    }

    @Override
    public void g_() {

    }

    @Override
    public void a(boolean isLoading) {

    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void b_(int reason) {

    }

    @Override
    public void b(int repeatMode) {

    }

    @Override
    public void b(boolean enabled) {

    }

    @Override
    public void a(t trackGroups, com.google.android.exoplayer2.a.g trackSelections) {

    }

    @Override
    public void a(com.google.android.exoplayer2.v timeline, Object manifest) {

    }

    @Override
    public void a(p playbackParameters) {

    }

    @Override
    public void a(ExoPlaybackException error) {
        b.a.a_2.b(error.getCause().getMessage());
    }

    @Override
    public void E() {
        super.E();
        // Passes false here and true in D(), the same flag loadVideo sets to true on start.
        exoPlayerView.getPlayer().a(false);
    }

    @Override
    public void i() {
        // Sources and player are let go before the presenter detaches. Detaching unsubscribes, so
        // no upload event can reach this view after teardown.
        mediaSource.b();
        loopingSource.b();
        exoPlayerView.getPlayer().f();
        exoPlayerView.getPlayer().g();
        exoPlayerView.getPlayer().h();
        presenter.detachView();
        super.i();
    }

    @Override
    public void D() {
        super.D();
        exoPlayerView.getPlayer().a(true);
    }

    @Override
    public String getFragmentTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void setArgs(@Nullable Bundle args) {

    }

    @Override
    public Bundle getArgs() {
        return null;
    }

    @Override
    public void showUploadProgress(int percent) {
        // The controller stays disabled while an upload is shown.
        exoPlayerView.setUseController(false);
        mProgressContainer.setVisibility(View.VISIBLE);
        // Only 1 to 100 counts as progress, e.g. 45 gives "Uploading 45%". Zero, negative or
        // larger values show the processing text. Locale.ENGLISH keeps the digits ASCII.
        if (percent > 0 && percent <= 100) {
            //show progress
            mProgress.setText(String.format(Locale.ENGLISH, "Uploading %d%%", percent));
        } else {
            mProgress.setText(a(R.string.processing));
        }
    }

    @Override
    public void showAttachment(ProfileAttachment attachment) {
        if (attachment != null) {
            this.attachment = attachment;
            My_Profile.profileAttachments.set(position, attachment);
            loadVideo(attachment);
            mProgressContainer.setVisibility(View.GONE);
        }
    }
}
