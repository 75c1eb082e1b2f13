/*
 * Wizard step shown at 80 percent progress. Here the user picks an attachment, fills in header,
 * perfect-relationship and about-me texts, and sets a visibility switch. The picked attachment
 * comes back from UploadProfile as JSON, along with a MIME-style type. Next builds a field map and
 * hands it to the presenter, which validates and saves it, and for a preset it also links the
 * preset avatar. Once the save succeeds, onContentSaved uploads a non-preset file as a multipart
 * request and opens Main. Validation failures return through the show callbacks, which set errors
 * on the input layouts; typing in a field clears its error.
 */
package rendatia.com.trueallowance.ui.wizard.add_content;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import ch.halcyon.squareprogressbar.SquareProgressBar;
import ch.halcyon.squareprogressbar.utils.PercentStyle;

import com.bumptech.glide.Glide;

import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.main.Main;
import rendatia.com.trueallowance.ui.upload_profile.UploadProfile;
import rendatia.com.trueallowance.util.CommonUtils;
import rendatia.com.trueallowance.util.DialogHelper;
import rendatia.com.trueallowance.util.SquareImageView;

import java.util.HashMap;

import javax.inject.Inject;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

public class AddContent extends BaseFragment implements AddContentView {
    @Inject
    AddContentPresenter presenter;
    /**
     * Set in onViewCreated and released in onDestroyView, which relies on onViewCreated having
     * run.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_next)
    TextView mNext;
    @BindView(R.id.iv_header)
    ImageView mHeader;
    @BindView(R.id.iv_page)
    TextView mPage;
    @BindView(R.id.iv_add_image)
    SquareImageView mAvatar;
    @BindView(R.id.sw_allow_users_to_find_me)
    SwitchCompat mAllowUsersToFindMe;
    @BindView(R.id.et_about_me)
    TextInputEditText mAboutMe;
    @BindView(R.id.til_about_me)
    TextInputLayout AboutMeParent;
    @BindView(R.id.til_perfect_relationship)
    TextInputLayout mPerfectRelationshipParent;
    @BindView(R.id.til_short_message)
    TextInputLayout mOneLinerParent;
    @BindView(R.id.et_perfect_relationship)
    TextInputEditText mPerfectRelationship;
    @BindView(R.id.et_short_message)
    TextInputEditText mOneLiner;
    @BindView(R.id.progress_bar)
    SquareProgressBar mProgressBar;

    String attachmentType;
    /**
     * Parsed from the picker result. It stays null until a result with request code 200 arrives,
     * and Next checks for that.
     */
    ProfileAttachment attachment;

    /**
     * Reused across Next clicks and cleared at the start of each one.
     */
    HashMap<String, String> profileData = new HashMap<>();

    public static AddContent newInstance() {
        Bundle args = new Bundle();
        AddContent fragment = new AddContent();
        fragment.setArguments(args);
        return fragment;
    }

    // Injects dependencies and attaches the presenter.
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the host activity's component; presenter is null until this runs.
        activity.getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        mProgressBar.setImage(R.drawable.ic_square_progress_bar);
        mProgressBar.setColor("#C69C6D");
        mProgressBar.setWidth(4);
        mProgressBar.showProgress(true);

        // The percentage text is centred at size 56 and shown, in the same colour as the bar.
        PercentStyle style = new PercentStyle(Paint.Align.CENTER, 56.0F, true);
        style.setTextColor(Color.parseColor("#C69C6D"));
        mProgressBar.setPercentStyle(style);
        // Fixed at 80, matching the progress value for which Wizard shows this step.
        mProgressBar.setProgress(80.0);
        super.onViewCreated(view, savedInstanceState);
    }

    // Detaches the presenter.
    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    // Releases the view bindings.
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public String getStateKey() {
        return getClass().getSimpleName();
    }

    @Override
    public Bundle saveState() {
        // Returns no state, so restoreState receives nothing and the form contents are not carried
        // through this path.
        return null;
    }

    @Override
    public void restoreState(Bundle state) {
    }

    @Override
    public void onContentSaved(UserProfile userProfile) {
        // A picked file is uploaded only once the profile has been saved.
        if (!attachmentType.equals("preset/*") && uploadAttachment(attachment, attachmentType) == null) {
            DialogHelper.createErrorDialogFromResource(activity, "image/*".equals(attachmentType) ? R.string.image_upload_error : R.string.video_upload_error).show();
            return;
        }
        // Reached for a preset, or when startUpload returned an upload id.
        logEvent("wizard_add_content_completed");
        activity.startActivity(Main.createWizardIntent(activity, true));
        // Zero animation resources turn off the transition into Main.
        activity.overridePendingTransition(0, 0);
    }

    @OnTextChanged(R.id.et_short_message)
    public void onOneLinerChanged() {
        mOneLinerParent.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.et_about_me)
    public void onAboutMeChanged() {
        AboutMeParent.setErrorEnabled(false);
    }

    @OnTextChanged(R.id.et_perfect_relationship)
    public void onPerfectRelationshipChanged() {
        mPerfectRelationshipParent.setErrorEnabled(false);
    }

    @Override
    public void onPresetAvatarSaved() {
    }

    @Override
    public void showHeaderRequired() {
        // Focus moves to the header field so the missing value is where the user is typing.
        mOneLiner.requestFocus();
        mOneLinerParent.setError(getString(R.string.generic_empty_field));
    }

    /**
     * Reached when About Me is longer than 750 characters.
     */
    @Override
    public void showAboutTooLong() {
        AboutMeParent.setError(getString(R.string.edit_profile_text_too_long));
    }

    @Override
    public void showPerfectRelationshipTooLong() {
        mPerfectRelationshipParent.setError(getString(R.string.edit_profile_text_too_long));
    }

    @Override
    public void showHeaderTooLong() {
        mOneLinerParent.setError(getString(R.string.edit_profile_header_too_long));
    }

    @OnClick(R.id.iv_add_image)
    public void onAddImageClicked() {
        // The result comes back in onActivityResult under request code 200.
        startActivityForResult(UploadProfile.createIntent(activity, false), 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            // The picker sends the attachment as JSON in the "Upload_request_id" extra and its
            // kind as the intent type. The preview image loads from getOriginal.
            attachment = BoilerplateApplication.from(activity).getAppComponent().getGson()
                .fromJson(data.getStringExtra("Upload_request_id"), ProfileAttachment.class);
            attachmentType = data.getType();
            Glide.with(this).load(attachment.getOriginal()).into(mAvatar);
        }
    }


    /**
     * Serializes the attachment to JSON and uses that as the upload id. It sends the file resolved
     * from getOriginal's URI as the "attachment" part with profile=true, and returns the id that
     * startUpload gives back, or null on any exception.
     */
    public String uploadAttachment(ProfileAttachment attachment, String type) {
        try {
            String json = BoilerplateApplication.from(activity).getAppComponent().getGson().toJson(attachment, ProfileAttachment.class);
            return new MultipartUploadRequest(activity, json, AppConstants.url("https://api.service.example/api/users/insert_attachment"))
                .addFileToUpload(CommonUtils.getPathFromUri(activity, Uri.parse(attachment.getOriginal())), "attachment")
                .setUsesFixedLengthStreamingMode(true)
                .addParameter("profile", String.valueOf(true))
                .setNotificationConfig(buildNotificationConfig(type))
                .startUpload();
        } catch (Exception e) {
            // Any exception is logged and the method returns null.
            timber.log.Timber.e(e.getMessage());
            return null;
        }
    }

    @NonNull
    private UploadNotificationConfig buildNotificationConfig(String type) {
        UploadNotificationConfig config = new UploadNotificationConfig();
        config.setIconForAllStatuses(R.mipmap.ic_launcher)
            .setTitleForAllStatuses(getString(R.string.app_name))
            .setIconColorForAllStatuses(Color.BLACK)
            .setClearOnActionForAllStatuses(true)
            .setRingToneEnabled(false);
        config.getCompleted().message = getString(type != null && type.equals("image/*") ? R.string.image_successfully_uploaded : R.string.video_successfully_uploaded);
        config.getError().message = getString(type != null && type.equals("image/*") ? R.string.image_upload_error : R.string.video_upload_error);
        return config;
    }
    @OnClick(R.id.btn_next)
    public void onNextClicked() {
        // Clearing matters because header_text is only put when non-empty; an old header would
        // otherwise pass validation after the field was emptied.
        profileData.clear();
        // If no attachment has been picked, nothing reaches the presenter.
        if (attachment == null || TextUtils.isEmpty(attachmentType)) {
            DialogHelper.createErrorDialogFromResource(activity, R.string.error_empty_attachment).show();
            return;
        }
        // An empty header is left out, which validateFields reports as missing. The two longer
        // texts are stored as null when empty, and null passes their length checks.
        if (!mOneLiner.getText().toString().isEmpty())
            profileData.put("header_text", mOneLiner.getText().toString());
        profileData.put("perfect_relationship", mPerfectRelationship.getText().toString().isEmpty() ? null : mPerfectRelationship.getText().toString());
        profileData.put("about_me", mAboutMe.getText().toString().isEmpty() ? null : mAboutMe.getText().toString());
        // The switch state is sent as the string "true" or "false".
        profileData.put("display_profile", String.valueOf(mAllowUsersToFindMe.isChecked()));
        // saveProfile may stop early on invalid fields. A preset is linked either way; a picked
        // file is uploaded in onContentSaved.
        presenter.saveProfile(profileData);
        if (attachmentType.equals("preset/*")) {
            presenter.savePresetAvatar(attachment.getId());
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClicked() {

        // Delegates to the activity, so the host's back handling decides where the user goes.
        activity.onBackPressed();
    }
}
