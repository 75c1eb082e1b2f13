/*
 * Plays one gallery video in a loop with ExoPlayer and covers it with an overlay while the
 * attachment is private and access has not been approved. onViewCreated reads the attachment and
 * user from the arguments and builds and starts the player. onActivityCreated then injects the
 * presenter, attaches this view and subscribes to profile events for the user's id. The presenter
 * calls setUser when a newer profile arrives, which reruns the privacy check, and calls
 * onAccessRequested after a request succeeds. Inside the preview activity the video has controls
 * and sound; anywhere else it is muted, and a tap opens the preview.
 */
package rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_video;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.AccessRequest;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.user_gallery_details.UserGalleryPreview;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;
import rendatia.com.trueallowance.util.DialogHelper;

import javax.inject.Inject;

public class UserGalleryVideo extends BaseFragment implements ExoPlayer.EventListener, UserGalleryVideoView
{
    /**
     * Both are set from the arguments in onViewCreated; user can later be replaced by setUser.
     */
    private ProfileAttachment attachment;
    private UserProfile user;

    /**
     * These four fields are assigned by binding and set to null again by unbinder.unbind().
     */
    @BindView(R.id.mContent)SimpleExoPlayerView exoPlayerView;
    @BindView(R.id.exo_overlay)FrameLayout mPrivateContainer;
    @BindView(R.id.tv_requestAccess_lbl)TextView mRequestAccessLbl;
    @BindView(R.id.btn_request_access) Button btnRequestAccess;

    @Inject
    UserGalleryVideoPresenter presenter;
    Unbinder unbinder;

    /**
     * The two bundle keys must match the ones read back in onViewCreated.
     */
    public static UserGalleryVideo newInstance(ProfileAttachment attachment, UserProfile user) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("avatar_url_extra", attachment);
        bundle.putParcelable("user_extra", user);
        UserGalleryVideo fragment = new UserGalleryVideo();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection fills presenter, so it has to run before attachView and the subscription
        // below.
        activity.getComponent().inject(this);
        presenter.attachView(this);
        // user is already set here because onViewCreated runs before onActivityCreated.
        presenter.subscribeToAccessEvents(user.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_video, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The returned Unbinder is kept so onDestroyView can clear the bindings.
        unbinder = ButterKnife.bind(this, view);
        attachment = getArguments().getParcelable("avatar_url_extra");
        user = getArguments().getParcelable("user_extra");
        // With a null attachment no player is built and the privacy overlay is left untouched.
        if(attachment != null){
            updatePrivacyState ();
            Uri videoUri = Uri.parse(attachment.getUrl());

            // One bandwidth meter is shared by track selection and data loading
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            // Adaptive selection reads the shared meter's bandwidth estimates to choose a track.
            com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter);
            com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);
            SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(activity), trackSelector);
            exoPlayerView.setPlayer(player);
            player.addListener(this);

            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "gallery.example"), bandwidthMeter);
            com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
            // The null handler and listener mean that no load events are reported back to this
            // fragment.
            com.google.android.exoplayer2.source.ExtractorMediaSource videoSource = new com.google.android.exoplayer2.source.ExtractorMediaSource(videoUri,
                    dataSourceFactory, extractorsFactory, null, null);
            // Wrapping the source in LoopingMediaSource makes the video restart from the beginning
            // each time it ends.
            player.prepare(new com.google.android.exoplayer2.source.LoopingMediaSource(videoSource));
            exoPlayerView.setResizeMode(0);

            // Controls and sound only in the full preview screen
            if (activity instanceof UserGalleryPreview) {
                exoPlayerView.setUseController(true);
                exoPlayerView.getPlayer().setVolume(1f);
            } else {
                exoPlayerView.setUseController(false);
                exoPlayerView.getPlayer().setVolume(0f);
            }
            // In the preview, the action bar is shown and hidden together with the playback
            // controls; elsewhere the listener changes nothing.
            exoPlayerView.setControllerVisibilityListener(new com.google.android.exoplayer2.ui.PlaybackControlView.VisibilityListener() {
                @Override public void onVisibilityChange(int visibility) {
                    if(activity instanceof UserGalleryPreview) {
                        if (visibility == View.VISIBLE) {
                            if (activity.getSupportActionBar() != null) activity.getSupportActionBar().show();
                        } else {
                            if (activity.getSupportActionBar() != null) activity.getSupportActionBar().hide();
                        }
                    }
                }
            });

            // Playback begins as soon as the player has prepared enough media.
            player.setPlayWhenReady(true);

            final GestureDetector gestureDetector = new GestureDetector(activity, new TapListener());
            // Every touch is handed to the gesture detector, and returning true consumes it, so
            // the surface acts on no touches itself.
            exoPlayerView.getVideoSurfaceView().setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });
        }
        super.onViewCreated(view, savedInstanceState);
    }

    // A single tap opens the full preview, unless it is already showing
    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * This fires only after the double-tap timeout passes. Inside the preview the tap goes to
         * the player view so it can toggle its controls; anywhere else the tap opens the preview
         * for this user and attachment.
         */
        @Override public boolean onSingleTapConfirmed(MotionEvent e) {
            if(activity instanceof UserGalleryPreview && null != attachment)
                return exoPlayerView.onTouchEvent(e);
            startActivity(UserGalleryPreview.createIntent(activity, user, attachment));
            return true;
        }
    }

    // Private videos stay covered until the logged user's access request is approved
    private void updatePrivacyState () {
        String privacy = attachment.getPrivacy();
        if (privacy.equals("private")) {
            if(Users_Profile.isActive){
                showPrivateOverlay ();
                mRequestAccessLbl.setText(R.string.access_requested);
                btnRequestAccess.setVisibility(View.GONE);
                return;
            }
            // The request-access button is still visible in this case, so the user can make a
            // request.
            if (user.getLoggedUser().getAccessRequest() == null) {
                showPrivateOverlay ();
                return;
            }
            String status = user.getLoggedUser().getAccessRequest().getStatus();
            if (status.equals(AccessRequest.STATUS_APPROVED))
                hidePrivateOverlay ();
            else if (status.equals(AccessRequest.STATUS_IN_REVIEW)||Users_Profile.isActive) {
                showPrivateOverlay ();
                mRequestAccessLbl.setText(R.string.access_requested);
                btnRequestAccess.setVisibility(View.GONE);
            } else {
                showPrivateOverlay ();
                mRequestAccessLbl.setText(R.string.access_denied);
                btnRequestAccess.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Playback is paused but the player is kept, so onResume can continue from the same position.
     */
    @Override public void onPause() {
        super.onPause();
        if (null != exoPlayerView) {
            exoPlayerView.getPlayer().setPlayWhenReady(false);
        }
    }

    /**
     * The player is stopped and released before unbind, because unbind sets exoPlayerView to null.
     * detachView also unsubscribes the presenter's network call and bus listener.
     */
    @Override public void onDestroyView() {
        if (exoPlayerView != null) {
            exoPlayerView.getPlayer().stop();
            exoPlayerView.getPlayer().release();
            presenter.detachView();
        }
        unbinder.unbind();
        super.onDestroyView();

    }

    @Override public void onResume() {
        super.onResume();
        if (null != exoPlayerView) {
            exoPlayerView.getPlayer().setPlayWhenReady(true);
        }
    }

    /**
     * Every instance returns the same key, the simple class name.
     */
    @Override public String getStateKey() {
        return getClass().getSimpleName();
    }

    /**
     * Returning null keeps no state; restoreState below does nothing.
     */
    @Override public Bundle saveState() {
        return null;
    }

    @Override public void restoreState(Bundle savedInstanceState) {

    }

    private void hidePrivateOverlay () {
        mPrivateContainer.setVisibility(View.GONE);
    }

    private void showPrivateOverlay () {
        mPrivateContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The success dialog is shown right away, before the network call has finished. Setting
     * Users_Profile.isActive makes later privacy checks show "access requested" even before the
     * profile is updated.
     */
    @OnClick(R.id.btn_request_access)
    public void requestAccess() {
        logEvent ("request_access");
        DialogHelper.createConfirmDialog(
                activity,
                getString(R.string.success),
                getString(R.string.access_to_gallery_requested),
                null
        ).show();
        Users_Profile.isActive=true;
        presenter.requestAccess(user.getId());
        mRequestAccessLbl.setText(R.string.access_requested);
        btnRequestAccess.setVisibility(View.GONE);
    }
    /**
     * Puts the screen in the same state as after a tap on the request button.
     */
    @Override public void onAccessRequested() {Users_Profile.isActive=true; mRequestAccessLbl.setText(R.string.access_requested);btnRequestAccess.setVisibility(View.GONE); }
    /**
     * The player listener callbacks from here on have empty bodies.
     */
    @Override public void onPositionDiscontinuity(int state) {}
    @Override public void onSeekProcessed() {}
    @Override public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest) {}
    @Override public void onLoadingChanged(boolean isLoading) {}
    @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
    @Override public void onRepeatModeChanged(int repeatMode) {}
    @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
    @Override public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
    @Override public void onPlayerError(ExoPlaybackException error) {}
    @Override public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {}
    /**
     * Called by the presenter with the newest profile of the shown user; the overlay is then
     * worked out again from it.
     */
    @Override
    public void setUser(UserProfile user) {
        this.user = user;
        updatePrivacyState ();
    }
}
