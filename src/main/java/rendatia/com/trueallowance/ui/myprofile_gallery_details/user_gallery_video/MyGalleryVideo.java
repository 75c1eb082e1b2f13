/*
 * Plays one profile gallery video in an ExoPlayer view, looked up by position in the shared
 * My_Profile.profileAttachments list, looping it and reading through a disk cache that every
 * instance shares. Inside MyGalleryPreview it plays with sound and controls, and the action bar
 * follows the controller; in any other host it plays muted without controls, and a single tap
 * opens MyGalleryPreview at the same position. While an attachment is still uploading, the
 * presenter feeds bus events into showUploadProgress and then showAttachment, which writes the
 * finished attachment back into the shared list and rebuilds the player. onViewCreated builds the
 * player before onActivityCreated injects and attaches the presenter, and onDestroyView releases
 * the sources and player and then detaches the presenter.
 */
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
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.myprofile.My_Profile;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.MyGalleryPreview;
import rendatia.com.trueallowance.util.CommonUtils;

import java.util.Locale;

import javax.inject.Inject;

public class MyGalleryVideo extends BaseFragment implements Player.EventListener, MyGalleryVideoView {

    /**
     * Key under which newInstance stores the gallery position; onViewCreated reads it back to
     * index the shared attachment list.
     */
    public static String POSITION_EXTRA = "position_extra";
    @BindView(R.id.mContent)
    SimpleExoPlayerView exoPlayerView;
    /**
     * Current attachment, first read from the shared list and later replaced by showAttachment
     * when an upload finishes.
     */
    private ProfileAttachment attachment;
    /**
     * Both sources are kept as fields so onDestroyView can release them; each loadVideo call
     * overwrites them.
     */
    private MediaSource mediaSource;
    private int position;
    private LoopingMediaSource loopingSource;
    /**
     * One cache for the whole process, created lazily by getVideoCache, so every instance's player
     * reads and writes the same cache directory.
     */
    private static SimpleCache videoCache;
    Unbinder unbinder;
    @BindView(R.id.tv_progress)
    TextView mProgress;
    @BindView(R.id.exo_overlay)
    FrameLayout mProgressContainer;
    /**
     * Set only once onActivityCreated runs the activity component's inject, so it is null during
     * onViewCreated.
     */
    @Inject
    MyGalleryVideoPresenter presenter;


    /**
     * Stores only the index; the attachment itself is resolved from My_Profile.profileAttachments
     * in onViewCreated, so that list must hold an entry at this index by then.
     */
    public static MyGalleryVideo newInstance(int position) {

        Bundle bundle = new Bundle();
        bundle.putInt(POSITION_EXTRA, position);
        MyGalleryVideo fragment = new MyGalleryVideo();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before attachView, because the presenter field is empty until then.
        activity.getComponent().inject(this);
        presenter.attachView(this);
        // attachment was set in onViewCreated, which runs before onActivityCreated. For id -2 the
        // attachment is serialized with Gson, and that JSON string is the upload id the presenter
        // compares with each UploadResultEvent. showUploadProgress(0) falls outside 1..100, so it
        // shows the processing text.
        if (attachment.getId() == -2) {
            //uploading attachment
            String uploadID = BoilerplateApplication.from(activity)
                    .getAppComponent().getGson().toJson(attachment, ProfileAttachment.class);
            presenter.observeUploadProgress(uploadID);
            showUploadProgress(0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_video, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        unbinder = ButterKnife.bind(this, view);
        position = getArguments().getInt(POSITION_EXTRA);
        attachment = My_Profile.profileAttachments.get(position);
        // Overwrites the fields that binding assigned, using the player view's own overlay frame
        // and the tv_progress text view found inside it. Progress and review text then draw over
        // the video.
        mProgressContainer = exoPlayerView.getOverlayFrameLayout();
        mProgress = ButterKnife.findById(mProgressContainer, R.id.tv_progress);
        // With no attachment the player is never created, yet onPause, onResume and onDestroyView
        // all reach for the player.
        if (attachment != null) {
            loadVideo(attachment);
        }
        // Keeps the action bar in step with the controller: shown when it becomes visible, hidden
        // otherwise. This applies only inside MyGalleryPreview, and a null action bar is skipped.
        exoPlayerView.setControllerVisibilityListener(new com.google.android.exoplayer2.ui.PlaybackControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                if (activity instanceof MyGalleryPreview) {
                    if (visibility == View.VISIBLE) {
                        if (activity.getSupportActionBar() != null) {
                            activity.getSupportActionBar().show();
                        }
                    } else {
                        if (activity.getSupportActionBar() != null)
                            activity.getSupportActionBar().hide();
                    }
                }
            }
        });
        // FIT scales the video to fit inside the view and keeps its aspect ratio.
        exoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        final GestureDetector gestureDetector = new GestureDetector(activity, new SingleTapListener());
        // Every touch on the video surface goes to the gesture detector, and returning true
        // consumes it, so only SingleTapListener decides what a tap does.
        exoPlayerView.getVideoSurfaceView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
        // super.onViewCreated runs last, after the views and player are set up.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * In MyGalleryPreview with an attachment, a confirmed single tap goes to the player view's own
     * onTouchEvent, and its result is returned. In any other host the tap opens MyGalleryPreview
     * for this attachment and position.
     */
    private class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (activity instanceof MyGalleryPreview && attachment != null) {
                return exoPlayerView.onTouchEvent(e);
            } else
                startActivity(MyGalleryPreview.createIntent(activity, attachment, position));
            return true;
        }
    }

    /**
     * Creates a new player on every call. An adaptive track selector is driven by a bandwidth
     * meter, data is read through a cache-backed factory that wraps the default upstream factory,
     * and a LoopingMediaSource repeats the video without end. Callers must release any earlier
     * player first, as showAttachment does.
     */
    private void loadVideo(ProfileAttachment attachment) {
        Uri uri = Uri.parse(attachment.getUrl());
        com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter);
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector =
                new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(activity), trackSelector, loadControl);
        // The player must be attached to the view here, because updateVolume reads it back through
        // exoPlayerView.getPlayer().
        exoPlayerView.setPlayer(player);
        // The fragment gets every player event, but only onPlayerError does anything.
        player.addListener(this);
        com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(
                activity, Util.getUserAgent(activity,
                "com.example.gallery"), bandwidthMeter);
        // Reads go through the shared cache first, then fall back to the network factory.
        com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory cacheDataSourceFactory =
                new com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory(
                        getVideoCache(),
                        dataSourceFactory, 1);
        com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
        mediaSource = new ExtractorMediaSource(uri, cacheDataSourceFactory, extractorsFactory, null, null);
        loopingSource = new LoopingMediaSource(mediaSource);
        player.prepare(loopingSource);
        updateVolume();
        player.setPlayWhenReady(true);
        // A video with status "waiting_for_admin" still plays, but the overlay stays visible with
        // the in-review text.
        if (attachment.getStatus().equals("waiting_for_admin")) {
            mProgressContainer.setVisibility(View.VISIBLE);
            mProgress.setText(R.string.video_in_review);
        }
    }

    /**
     * Synchronizing on the class ensures that two concurrent first calls still create only one
     * SimpleCache. The evictor drops least-recently-used entries once the cache exceeds 104857600
     * bytes (100 MiB).
     */
    private SimpleCache getVideoCache() {
        synchronized (MyGalleryVideo.class) {
            if (videoCache == null) {
                videoCache = new SimpleCache(CommonUtils.getOrCreateCacheDir(activity),
                        new com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor(104857600L));
            }
            return videoCache;
        }
    }

    /**
     * In MyGalleryPreview the controller is enabled and volume is 1.0 (full). In any other host
     * the controller is off and volume is 0.0 (muted). Nothing happens if the view or its player
     * is not yet set.
     */
    private void updateVolume() {
        if (activity instanceof MyGalleryPreview) {
            if (exoPlayerView != null && exoPlayerView.getPlayer() != null) {
                exoPlayerView.setUseController(true);
                exoPlayerView.getPlayer().setVolume(1.0F);
            }

        } else {
            if (exoPlayerView != null && exoPlayerView.getPlayer() != null) {
                exoPlayerView.setUseController(false);
                exoPlayerView.getPlayer().setVolume(0.0F);
            }
        }
    }

    /**
     * Apart from onPlayerError, these listener callbacks are empty, so changes in state, tracks
     * and timeline are ignored.
     */
    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean enabled) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Logs only the message of the error's cause, through Timber.
        timber.log.Timber.e(error.getCause().getMessage());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes false here and true in onResume(), the same flag loadVideo sets to true on start.
        exoPlayerView.getPlayer().setPlayWhenReady(false);
    }

    @Override
    public void onDestroyView() {
        // Releases both sources and the player, then detaches the presenter so that bus events
        // stop reaching a view whose player is gone.
        mediaSource.releaseSource();
        loopingSource.releaseSource();
        exoPlayerView.getPlayer().stop();
        exoPlayerView.getPlayer().release();
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback after onPause cleared the flag.
        exoPlayerView.getPlayer().setPlayWhenReady(true);
    }

    @Override
    public String getStateKey() {
        // The key is the simple class name, so every instance of this fragment shares the same
        // state key.
        return this.getClass().getSimpleName();
    }

    @Override
    public void restoreState(@Nullable Bundle args) {

    }

    @Override
    public Bundle saveState() {
        return null;
    }

    /**
     * Hides the controller and shows the overlay. For a percent of 1 to 100, e.g. 42, the text
     * reads "Uploading 42%". For 0, a negative value or anything above 100, it shows the
     * processing string. Locale.ENGLISH fixes the digit format.
     */
    @Override
    public void showUploadProgress(int percent) {
        exoPlayerView.setUseController(false);
        mProgressContainer.setVisibility(View.VISIBLE);
        if (percent > 0 && percent <= 100) {
            //show progress
            mProgress.setText(String.format(Locale.ENGLISH, "Uploading %d%%", percent));
        } else {
            mProgress.setText(getString(R.string.processing));
        }
    }

    @Override
    public void showAttachment(ProfileAttachment attachment) {
        // A null attachment is ignored. Otherwise the attachment is written back into the shared
        // list at the same position, the old player is stopped and released, and loadVideo builds
        // a fresh one. The overlay is hidden first, but loadVideo shows it again when the status
        // is "waiting_for_admin".
        if (attachment != null) {
            this.attachment = attachment;
            My_Profile.profileAttachments.set(position, attachment);
            if (exoPlayerView.getPlayer() != null) {
                exoPlayerView.getPlayer().stop();
                exoPlayerView.getPlayer().release();
            }
            mProgressContainer.setVisibility(View.GONE);
            loadVideo(attachment);
        }
    }
}
