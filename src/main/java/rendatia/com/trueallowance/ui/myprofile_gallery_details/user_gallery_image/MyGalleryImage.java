/*
 * Fragment that shows one gallery image, chosen by its position in the static list
 * My_Profile.profileAttachments, in a zoomable SubsamplingScaleImageView loaded through Glide.
 * onViewCreated binds views, reads the position, looks up the attachment and starts the load.
 * onActivityCreated then injects and attaches the presenter and, for an upload still running,
 * subscribes to its progress. The presenter calls showUploadProgress while an upload runs and
 * showAttachment when the finished attachment arrives, and showAttachment writes it back into the
 * shared list. Inside My_Profile the image is fixed, and a tap opens MyGalleryPreview for the same
 * position.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import timber.log.Timber;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.myprofile.My_Profile;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.MyGalleryPreview;

import java.util.Locale;

import javax.inject.Inject;

public class MyGalleryImage extends BaseFragment implements MyGalleryImageView {
    /**
     * Argument key for the list index, set by newInstance and read in onViewCreated.
     */
    public static String positionExtra = "position_extra";

    @Inject
    MyGalleryImagePresenter presenter;

    Unbinder unbinder;

    @BindView(R.id.mContent)
    SubsamplingScaleImageView mContent;

    @BindView(R.id.progress_bar_container)
    FrameLayout mProgressBarContainer;

    @BindView(R.id.upload_progress_container)
    FrameLayout mUploadProgressContainer;

    @BindView(R.id.tv_progress)
    TextView mProgress;

    private ProfileAttachment attachment;

    private int position;

    /**
     * Only the index travels in the arguments. My_Profile.profileAttachments must hold an element
     * at this index when the view is created.
     */
    public static MyGalleryImage newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(positionExtra, position);
        MyGalleryImage fragment = new MyGalleryImage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, after onViewCreated, so presenter is null until this point.
        activity.getComponent().inject(this);
        presenter.attachView(this);

        // an id of -2 marks an attachment whose upload is still running
        if (attachment.getId() == -2) {
            // The attachment serialized as JSON is the key the presenter compares with each
            // event's upload id.
            String json = BoilerplateApplication.from(activity).getAppComponent().getGson().toJson(attachment, ProfileAttachment.class);
            presenter.watchUploadProgress(json);
            // Starting at 0 shows the processing text until a progress value from 1 to 100
            // arrives.
            showUploadProgress(0);
        }

        // Inside My_Profile the image acts as a static thumbnail, so pan and zoom are turned off.
        if (activity instanceof My_Profile) {
            mContent.setPanEnabled(false);
            mContent.setZoomEnabled(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_profile_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        this.unbinder = ButterKnife.bind(this, view);
        this.position = getArguments().getInt(positionExtra);
        // get throws for an index outside the list. A null element is allowed and only skips the
        // image load.
        this.attachment = My_Profile.profileAttachments.get(position);

        // The spinner shows for every position except 0, where it is hidden at once. For other
        // positions, onResourceReady hides it when the bitmap arrives.
        mProgressBarContainer.setVisibility(View.VISIBLE);
        if (position == 0) {
            mProgressBarContainer.setVisibility(View.GONE);
        }

        if (attachment != null) {
            loadImage(attachment);
        }

        super.onViewCreated(view, savedInstanceState);
    }


    @OnClick(R.id.mContent)
    public void onAvatarClicked() {
        // Inside MyGalleryPreview a tap does nothing while an attachment is set. Elsewhere, or
        // with a null attachment, the tap opens MyGalleryPreview with a shared-element transition
        // named "profile" from mContent.
        if (activity instanceof MyGalleryPreview) {
            if (attachment != null) {
                return;
            }
        }

        ActivityOptionsCompat options
                = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, mContent, "profile");

        startActivity(MyGalleryPreview.createIntent(activity, attachment, position), options.toBundle());
    }


    @Override
    public void onDestroyView() {
        unbinder.unbind();
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public Bundle saveState() {
        // No state is kept: saveState returns null and restoreState ignores its input.
        return null;
    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    @Override
    public String getStateKey() {
        // The key is the class's simple name, "MyGalleryImage".
        return MyGalleryImage.this.getClass().getSimpleName();
    }

    @Override
    public void showUploadProgress(int progress) {
        mUploadProgressContainer.setVisibility(View.VISIBLE);

        // Values 1 through 100 show as text such as "Uploading 42%". 0, negatives and values over
        // 100 show the processing string. Locale.ENGLISH keeps the digits ASCII.
        if (progress > 0 && progress <= 100)
            mProgress.setText(String.format(Locale.ENGLISH, "Uploading %d%%", progress));
        else
            mProgress.setText(getString(R.string.processing));
    }

    @Override
    public void showAttachment(ProfileAttachment attachment) {
        // The overlay is hidden even when attachment is null, in which case the current image
        // stays.
        mUploadProgressContainer.setVisibility(View.GONE);

        if (attachment != null) {
            this.attachment = attachment;
            // Writing back at position means a later lookup of this index, such as in
            // onViewCreated, gets the uploaded attachment.
            My_Profile.profileAttachments.set(position, attachment);
            loadImage(attachment);
        }
    }

    private void loadImage(ProfileAttachment attachment) {
        // Glide's disk cache is skipped, so once the bitmap leaves memory a reload fetches the URL
        // again.
        Glide.with(this)
                .asBitmap()
                .load(attachment.getUrl())
                .apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The bound views are null after unbind, so a bitmap arriving after
                        // onDestroyView is dropped. A recycled bitmap is skipped too.
                        if (mProgressBarContainer != null && mContent != null) {
                            if (!resource.isRecycled()) {
                                Timber.d("Resource loaded %s", attachment.getUrl());
                                mProgressBarContainer.setVisibility(View.GONE);
                                mContent.setImage(ImageSource.cachedBitmap(resource));
                            }
                        }
                    }
                });

        // Status waiting_for_admin reuses the upload overlay to show the in-review text. A null
        // status throws here.
        if (attachment.getStatus().equals("waiting_for_admin")) {
            mUploadProgressContainer.setVisibility(View.VISIBLE);
            mProgress.setText(R.string.image_in_review);
        }
    }
}
