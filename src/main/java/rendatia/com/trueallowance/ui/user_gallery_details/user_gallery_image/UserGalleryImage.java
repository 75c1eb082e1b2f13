/*
 * Shows one attachment from a user's profile gallery, either at full size or blurred, depending on
 * whether the attachment is private and on the logged user's access request. onViewCreated reads
 * the arguments that newInstance stored and makes the first loading decision through
 * updateAccessState. onActivityCreated then injects the presenter, attaches this view and
 * subscribes to profile changes for this user, so the arguments must already be read by then. The
 * presenter calls back through showUser, which reruns the access decision, and through
 * onAccessRequested, which switches the overlay to the requested state. Tapping the image opens
 * the full preview screen unless the image is already shown there.
 */
package rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.AccessRequest;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.user_gallery_details.UserGalleryPreview;
import rendatia.com.trueallowance.ui.users_profile.Users_Profile;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class UserGalleryImage extends BaseFragment implements UserGalleryImageView{

    @Inject
    UserGalleryPresenter presenter;

    @BindView(R.id.mContent)
    SubsamplingScaleImageView mContent;
    @BindView(R.id.request_access_container)
    FrameLayout mPrivateContainer;
    @BindView(R.id.tv_requestAccess_lbl)
    TextView mRequestAccessLbl;
    @BindView(R.id.btn_request_access)
    Button btnRequestAccess;
    @BindView(R.id.progress_bar_container)
    FrameLayout mProgressBarContainer;

    Unbinder unbinder;

    /**
     * Both fields are filled from the arguments in onViewCreated. user is replaced later whenever
     * the presenter delivers a profile with the same id.
     */
    private UserProfile user;
    private ProfileAttachment attachment;

    /**
     * The bundle keys must match the ones read in onViewCreated. The whole attachment parcelable
     * is stored under the "avatar_url_extra" key.
     */
    public static UserGalleryImage newInstance(ProfileAttachment attachment, UserProfile user) {
        Bundle configBundle = new Bundle();
        configBundle.putParcelable("avatar_url_extra", attachment);
        configBundle.putParcelable("user_extra", user);
        UserGalleryImage fragment = new UserGalleryImage();
        fragment.setArguments(configBundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, after onViewCreated has already run, so nothing on the
        // view-creation path may use the presenter; updateAccessState does not.
        activity.getComponent().inject(this);
        presenter.attachView(this);
        // Relies on user having been read in onViewCreated, which runs before this method in the
        // fragment lifecycle.
        presenter.subscribeToAccessChanges(user.getId());

        // Inside the profile screen the image is a fixed preview, so panning and zooming are
        // turned off and a tap goes to onAvatarClicked instead.
        if(activity instanceof Users_Profile){
            mContent.setPanEnabled(false);
            mContent.setZoomEnabled(false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        attachment = getArguments().getParcelable("avatar_url_extra");
        user = getArguments().getParcelable("user_extra");

        // The spinner stays visible until one of the Glide callbacks delivers a bitmap, and it is
        // never hidden if the attachment is null.
        mProgressBarContainer.setVisibility(View.VISIBLE);
        updateAccessState();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Picks full or blurred loading. For example, a private attachment whose request is in review
     * is blurred, the label reads access_requested and the button is hidden. A private attachment
     * with no request is blurred and keeps the button. An approved request, or a public file,
     * loads the original.
     */
    private void updateAccessState() {
        if (attachment != null){

            if (attachment.getPrivacy().equals("private")) {//check if file is private

                // getLoggedUser() is used without a check, so the profile passed in must carry the
                // logged user.
                if (user.getLoggedUser().getAccessRequest() == null) {//if access request doesn't exists
                    loadBlurredImage();
                } else if (user.getLoggedUser().getAccessRequest().getStatus().equals(AccessRequest.STATUS_APPROVED)) {//if access request approved
                    loadImage();
                } else if (user.getLoggedUser().getAccessRequest().getStatus().equals(AccessRequest.STATUS_IN_REVIEW) || Users_Profile.isActive) {//if access request in review
                    loadBlurredImage();

                    //present view saying the access was requested
                    mRequestAccessLbl.setText(R.string.access_requested);
                    btnRequestAccess.setVisibility(View.GONE);

                } else {//if access request denied

                    loadBlurredImage();

                    //present view saying the access was denied
                    mRequestAccessLbl.setText(R.string.access_denied);
                    btnRequestAccess.setVisibility(View.GONE);

                }

            } else {//file is public
                loadImage();
            }

        }
    }

    /**
     * Hides the request overlay at once, then fetches the original bitmap in the background; the
     * spinner stays until the bitmap arrives.
     */
    private void loadImage() {

        mPrivateContainer.setVisibility(View.GONE);

        //obtaining original image
        Glide.with(activity)
                .asBitmap()
                .load(attachment.getUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        // Unbinding in onDestroyView sets these views to null, and the bitmap may
                        // arrive after that, so both are checked before use; a recycled bitmap is
                        // skipped.
                        if(mProgressBarContainer!= null && mContent != null && !resource.isRecycled()){
                            mProgressBarContainer.setVisibility(View.GONE);
                            mContent.setImage(ImageSource.cachedBitmap(resource));
                        }
                    }
                });
    }

    /**
     * Videos load their thumbnail URL and other types load the attachment URL, with a radius-35
     * BlurTransformation applied. The request overlay becomes visible right away, while the
     * blurred bitmap arrives later.
     */
    private void loadBlurredImage() {


        //displaying blurred thumbnail
        Glide.with(activity)
                .asBitmap()
                .load(attachment.getType().equals("video") ?
                        attachment.getThumbnailUrl() : attachment.getUrl())
                .apply(new RequestOptions()
                        .transform(new BlurTransformation(35)))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {

                        if(mProgressBarContainer!= null && mContent != null && !resource.isRecycled()){
                            mProgressBarContainer.setVisibility(View.GONE);
                            mContent.setImage(ImageSource.cachedBitmap(resource));
                        }

                    }
                });

        //present view asking to request access
        mPrivateContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // detachView unsubscribes the presenter's subscriptions, so bus events stop reaching this
        // fragment once it is destroyed.
        presenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.btn_request_access)
    public void requestAccess() {
        logEvent("request_access");
        // The static flag is set before the network call and is never reset in this code, so pages
        // built later show the requested state even if the call fails.
        Users_Profile.isActive = true;
        presenter.requestAccess(user.getId());

        // The label changes straight away, without waiting for the server's answer.
        mRequestAccessLbl.setText(R.string.access_requested);
        btnRequestAccess.setVisibility(View.GONE);
    }

    @OnClick(R.id.mContent)
    public void onAvatarClicked() {

        // Inside the preview screen a tap does nothing while an attachment is present; anywhere
        // else it opens the preview.
        if(activity instanceof UserGalleryPreview && attachment != null)
            return;

        // The transition name "profile" has to match the shared element name in the preview screen
        // for the image to animate between the screens.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                mContent,
                "profile");

        startActivity(
                UserGalleryPreview.createIntent(activity, user, attachment),
                options.toBundle());

    }

    @Override
    public void onAccessRequested() {
        // This runs after this page's own request succeeds and again whenever a RetryEvent
        // arrives, so it must keep setting the same state without side effects.
        Users_Profile.isActive = true;

        mRequestAccessLbl.setText(R.string.access_requested);
        btnRequestAccess.setVisibility(View.GONE);
    }

    @Override
    public void showUser(UserProfile user) {
        // Rerunning updateAccessState reloads the image, so an approved request unblurs it in
        // place without recreating the fragment.
        this.user = user;
        updateAccessState();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * No state is kept across recreation; the arguments alone rebuild this page.
     */
    @Override
    public void restoreState(Bundle state) {

    }

    @Override
    public Bundle saveState() {
        return null;
    }

    @Override
    public String getStateKey() {
        // The key is the simple class name, so every instance of this fragment shares one key.
        return getClass().getSimpleName();
    }
}
