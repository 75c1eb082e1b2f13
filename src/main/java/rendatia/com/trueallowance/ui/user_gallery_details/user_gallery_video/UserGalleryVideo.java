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
import com.google.android.exoplayer2.f;
import com.google.android.exoplayer2.g;
import com.google.android.exoplayer2.p;
import com.google.android.exoplayer2.source.t;
import com.google.android.exoplayer2.u;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.h;
import com.google.android.exoplayer2.upstream.j;
import com.google.android.exoplayer2.util.v;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.AccessRequest;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.user_gallery_details.UserGalleryPreview;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;
import rendatia.com.trueallowance.util.DialogHelper;

import javax.inject.Inject;

public class UserGalleryVideo extends BaseFragment implements f.a_2, UserGalleryVideoView
{
    private ProfileAttachment attachment;
    private UserProfile user;

    @BindView(R.id.mContent)SimpleExoPlayerView exoPlayerView;
    @BindView(R.id.exo_overlay)FrameLayout mPrivateContainer;
    @BindView(R.id.tv_requestAccess_lbl)TextView mRequestAccessLbl;
    @BindView(R.id.btn_request_access) Button btnRequestAccess;

    @Inject
    UserGalleryVideoPresenter presenter;
    Unbinder unbinder;

    public static UserGalleryVideo newInstance(ProfileAttachment attachment, UserProfile user) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("avatar_url_extra", attachment);
        bundle.putParcelable("user_extra", user);
        UserGalleryVideo fragment = new UserGalleryVideo();
        fragment.g(bundle);
        return fragment;
    }

    @Override
    public void d(@Nullable Bundle savedInstanceState) {
        super.d(savedInstanceState);
        activity.getComponent().inject(this);
        presenter.attachView(this);
        presenter.subscribeToAccessEvents(user.getId());
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_video, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void a(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        attachment = m().getParcelable("avatar_url_extra");
        user = m().getParcelable("user_extra");
        if(attachment != null){
            updatePrivacyState ();
            Uri videoUri = Uri.parse(attachment.getUrl());

            // One bandwidth meter is shared by track selection and data loading
            h bandwidthMeter = new h();
            com.google.android.exoplayer2.a.a_2.a_3 videoTrackSelectionFactory =
                    new com.google.android.exoplayer2.a.a_2.a_3(bandwidthMeter);
            com.google.android.exoplayer2.a.c trackSelector = new com.google.android.exoplayer2.a.c(videoTrackSelectionFactory);
            u player = g.a(new DefaultRenderersFactory(activity), trackSelector);
            exoPlayerView.setPlayer(player);
            player.a(this);

            j dataSourceFactory = new j(activity, v.a(activity, "gallery.example"), bandwidthMeter);
            com.google.android.exoplayer2.extractor.c extractorsFactory = new com.google.android.exoplayer2.extractor.c();
            com.google.android.exoplayer2.source.f videoSource = new com.google.android.exoplayer2.source.f(videoUri,
                    dataSourceFactory, extractorsFactory, null, null);
            player.a(new com.google.android.exoplayer2.source.h(videoSource));
            exoPlayerView.setResizeMode(0);

            // Controls and sound only in the full preview screen
            if (activity instanceof UserGalleryPreview) {
                exoPlayerView.setUseController(true);
                exoPlayerView.getPlayer().a(1f);
            } else {
                exoPlayerView.setUseController(false);
                exoPlayerView.getPlayer().a(0f);
            }
            exoPlayerView.setControllerVisibilityListener(new com.google.android.exoplayer2.ui.b_2.d() {
                @Override public void a(int visibility) {
                    if(activity instanceof UserGalleryPreview) {
                        if (visibility == View.VISIBLE) {
                            if (activity.j() != null) activity.j().b();
                        } else {
                            if (activity.j() != null) activity.j().c();
                        }
                    }
                }
            });

            player.a(true);

            final GestureDetector gestureDetector = new GestureDetector(activity, new TapListener());
            exoPlayerView.getVideoSurfaceView().setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });
        }
        super.a(view, savedInstanceState);
    }

    // A single tap opens the full preview, unless it is already showing
    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override public boolean onSingleTapConfirmed(MotionEvent e) {
            if(activity instanceof UserGalleryPreview && null != attachment)
                return exoPlayerView.onTouchEvent(e);
            a(UserGalleryPreview.newIntent(activity, user, attachment));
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

    @Override public void E() {
        super.E();
        if (null != exoPlayerView) {
            exoPlayerView.getPlayer().a(false);
        }
    }

    @Override public void i() {
        if (exoPlayerView != null) {
            exoPlayerView.getPlayer().f();
            exoPlayerView.getPlayer().g();
            exoPlayerView.getPlayer().h();
            presenter.detachView();
        }
        super.i();

    }

    @Override public void D() {
        super.D();
        if (null != exoPlayerView) {
            exoPlayerView.getPlayer().a(true);
        }
    }

    @Override public String getStateKey() {
        return getClass().getSimpleName();
    }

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

    @OnClick(R.id.btn_request_access)
    public void requestAccess() {
        logEvent ("request_access");
        DialogHelper.createConfirmDialog(
                activity,
                a(R.string.success),
                a(R.string.access_to_gallery_requested),
                null
        ).show();
        Users_Profile.isActive=true;
        presenter.requestAccess(user.getId());
        mRequestAccessLbl.setText(R.string.access_requested);
        btnRequestAccess.setVisibility(View.GONE);
    }
    @Override public void onAccessGranted() {Users_Profile.isActive=true; mRequestAccessLbl.setText(R.string.access_requested);btnRequestAccess.setVisibility(View.GONE); }
    @Override public void b_(int state) {}
    @Override public void g_() {}
    @Override public void a(com.google.android.exoplayer2.v timeline, Object manifest) {}
    @Override public void a(boolean isLoading) {}
    @Override public void b(boolean shuffleModeEnabled) {}
    @Override public void b(int repeatMode) {}
    @Override public void a(boolean playWhenReady, int playbackState) {}
    @Override public void a(p playbackParameters) {}
    @Override public void a(ExoPlaybackException error) {}
    @Override public void a(t trackGroups, com.google.android.exoplayer2.a.g trackSelections) {}
    @Override
    public void setUser(UserProfile user) {
        this.user = user;
        updatePrivacyState ();
    }
}
