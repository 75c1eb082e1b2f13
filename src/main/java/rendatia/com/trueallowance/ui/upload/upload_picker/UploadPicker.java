/*
 * Lets the user capture or pick one photo, video or preset avatar and hands it back to the hosting
 * activity as a result intent. Each option starts a camera, gallery or avatar screen under its own
 * request code, with runtime permissions handled through EasyPermissions. onActivityResult then
 * routes by that code: it sends photos through a square UCrop step, checks video length, and turns
 * the item into a ProfileAttachment serialized to JSON. That JSON is either returned directly or
 * used as the id of a background multipart upload, and preset avatars are first saved through the
 * presenter.
 */
package rendatia.com.trueallowance.ui.upload.upload_picker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialcamera.MaterialCamera;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.base.BaseFragment;
import rendatia.com.trueallowance.ui.upload.preset_avatars.PresetAvatars;
import rendatia.com.trueallowance.util.CommonUtils;
import rendatia.com.trueallowance.util.DialogHelper;
import rendatia.com.trueallowance.util.GlideImageEngine;

import java.util.List;

import javax.inject.Inject;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UploadPicker extends BaseFragment implements UploadPickerView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.lin_video) LinearLayout mVideo;
    @BindView(R.id.lin_image) LinearLayout mImage;
    @BindView(R.id.lin_gallery) LinearLayout mGallery;
    @BindView(R.id.lin_avatars) LinearLayout mAvatars;
    @Inject UploadPickerPresenter presenter;
    Unbinder unbinder;
    /**
     * When false, no network call is made: uploadAttachment returns the attachment JSON itself and
     * a preset avatar is returned without being saved.
     */
    private boolean shouldUpload;
    /**
     * Read from the arguments in onViewCreated with a default of "public"; it decides the avatar
     * option's visibility and the private/profile flags sent with an upload.
     */
    private String privacy;

    public UploadPicker() {
    }

    /**
     * The two values travel in the fragment arguments so they survive re-creation, and
     * onViewCreated reads them back with defaults of "public" and true.
     */
    public static UploadPicker newInstance(String privacy, boolean shouldUpload) {
        Bundle bundle = new Bundle();
        bundle.putString("privacy_extra", privacy);
        bundle.putBoolean("should_upload_extra", shouldUpload);
        UploadPicker picker = new UploadPicker();
        picker.setArguments(bundle);
        return picker;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before attachView, because the presenter field is only filled by the
        // activity component.
        activity.getComponent().inject(this);
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upload_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding has to come first because the visibility check below touches mAvatars.
        unbinder = ButterKnife.bind(this, view);
        privacy = getArguments().getString("privacy_extra", "public");
        shouldUpload = getArguments().getBoolean("should_upload_extra", true);
        // The preset-avatar option appears only for a profile picture when nobody is signed in or
        // the current profile is incomplete; privacy "profile" with a complete profile hides it,
        // and INVISIBLE keeps its layout space.
        if (privacy.equals("profile") && (BoilerplateApplication.getCurrentUser() == null || (!BoilerplateApplication.getCurrentUser().isProfileComplete()))) {
            mAvatars.setVisibility(View.VISIBLE);
        } else {
            mAvatars.setVisibility(View.INVISIBLE);
        }
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // Detaching also cancels any running avatar save, so presenter callbacks cannot reach a
        // view that is gone.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the bindings made in onViewCreated.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Built from the simple class name, so every UploadPicker instance shares one key.
     */
    @Override
    public String getStateKey() {
        return getClass().getSimpleName();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial gets the settings dialog, because the system will not ask again;
        // an ordinary denial leaves the picker as it was.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale(getString(R.string.permission_permanently_denied)).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * EasyPermissions calls this method again once permission for code 103 is granted, so the
     * requestPermissions call and forResult must keep using 103 to match the annotation and the
     * result branch.
     */
    @AfterPermissionGranted(103)
    private void openGallery() {
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Images and videos are both listed and only one pick is allowed, which is why the
            // result handler reads just the first URI.
            Matisse.from(this)
                    .choose(MimeType.ofAll())
                    .countable(false)
                    .maxSelectable(1)
                    .restrictOrientation(-1)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideImageEngine())
                    .forResult(103);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_gallery), 103, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Video capture needs the camera, the microphone and storage, and code 102 ties the
     * annotation, the permission request and the result branch together.
     */
    @AfterPermissionGranted(102)
    private void openCamera() {
        if (EasyPermissions.hasPermissions(activity, new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            // countdownSeconds caps a recording at 30 seconds, which stays under the 31,000 ms
            // check applied when the clip comes back.
            new MaterialCamera(this)
                    .saveDir(CommonUtils.getOrCreatePicturesDir(activity))
                    .qualityProfile(1)
                    .showPortraitWarning(false)
                    .countdownSeconds(30f)
                    .labelConfirm(R.string.image_continue)
                    .start(102);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_gallery), 102, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Still-photo capture under code 101 needs no microphone permission.
     */
    @AfterPermissionGranted(101)
    private void openImageCamera() {
        if (EasyPermissions.hasPermissions(activity, new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            new MaterialCamera(this)
                    .saveDir(CommonUtils.getOrCreatePicturesDir(activity))
                    .stillShot()
                    .labelConfirm(R.string.image_continue)
                    .start(101);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_gallery), 101, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and
        // re-run the annotated method for the matching code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled screen leads to no action at all; only a UCrop error is logged.
        if (resultCode == Activity.RESULT_OK) {
            Intent result = new Intent();
            // A still shot is not returned as it is: it is cropped to a 1:1 square into a new .jpg
            // file and comes back under UCrop.REQUEST_CROP.
            if (requestCode == 101) {
                if (data.getData() != null) {
                    UCrop.of(data.getData(), Uri.fromFile(CommonUtils.createImageFile(activity, ".jpg")))
                            .withAspectRatio(1, 1)
                            .withOptions(CommonUtils.createCropOptions(activity))
                            .start(activity, this);
                } else {
                    DialogHelper.createErrorDialogFromResource(activity, R.string.image_request_error).show();
                }
            } else if (requestCode == 102) {
                // All three URI fields of the attachment hold the captured clip's content string,
                // and the attachment is tagged with the current privacy.
                ProfileAttachment attachment = ProfileAttachment.create(-2,
                        "video",
                        data.getDataString(),
                        data.getDataString(),
                        privacy, data.getDataString(), false, "in_review"
                );
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(activity, data.getData());
                    // The duration comes as a millisecond count in a string; if it is absent,
                    // nothing is uploaded and no dialog appears.
                    String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (time != null) {
                        // Worked example: "31000" passes and is uploaded, while "31001" shows the
                        // too-large dialog and returns without a result.
                        long timeInmillisec = Long.parseLong(time);
                        // videos longer than 31 seconds are rejected
                        if (timeInmillisec > 31000) {
                            DialogHelper.createErrorDialogFromResource(activity, R.string.video_to_large).show();
                            // The finally block still releases the retriever after this early
                            // return.
                            return;
                        } else {
                            result.putExtra("Upload_request_id", uploadAttachment(attachment, "video/*"));
                            result.setType("video/*");
                            returnResult(result);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading the clip, including a duration that cannot be
                    // parsed, ends in the generic video error dialog.
                    DialogHelper.createErrorDialogFromResource(activity, R.string.video_request_error).show();
                } finally {
                    releaseRetriever(retriever);
                }
            } else if (requestCode == 103) {
                Uri selectedImage = Matisse.obtainResult(data).get(0);
                String mimeType = activity.getContentResolver().getType(selectedImage);
                // Gallery images go through the same square crop as camera photos; anything else
                // is treated as video and length-checked like a recorded clip.
                if (mimeType.startsWith("image")) {
                    UCrop.of(selectedImage,
                            Uri.fromFile(
                                    CommonUtils.createImageFile(activity, ".jpg")
                            )).withAspectRatio(1, 1).withOptions(CommonUtils.createCropOptions(activity)).start(activity, this);
                } else {
                    ProfileAttachment attachment = ProfileAttachment.create(-2,
                            "video",
                            selectedImage.toString(),
                            selectedImage.toString(),
                            privacy, selectedImage.toString(), false, "in_review"
                    );
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(activity, selectedImage);
                        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        if (time != null) {
                            long timeInmillisec = Long.parseLong(time);
                            // videos longer than 31 seconds are rejected
                            if (timeInmillisec > 31000) {
                                DialogHelper.createErrorDialogFromResource(activity, R.string.video_to_large).show();
                                return;
                            } else {
                                result.putExtra("Upload_request_id", uploadAttachment(attachment, "video/*"));
                                result.setType("video/*");
                                returnResult(result);
                            }
                        }
                    } catch (Exception e) {
                        DialogHelper.createErrorDialogFromResource(activity, R.string.video_request_error).show();
                    } finally {
                        releaseRetriever(retriever);
                    }
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // Cropped images from both the camera and the gallery arrive here, and
                // UCrop.getOutput is the .jpg file created before cropping.
                ProfileAttachment attachment = ProfileAttachment.create(-2,
                        "image",
                        UCrop.getOutput(data).toString(),
                        UCrop.getOutput(data).toString(),
                        privacy, UCrop.getOutput(data).toString(), false, "in_review"
                );
                result.putExtra("Upload_request_id", uploadAttachment(attachment, "image/*"));
                result.setType("image/*");
                returnResult(result);
            } else if (requestCode == 104) {
                ProfileAttachment picked = data.<ProfileAttachment>getParcelableExtra("Upload_request_id");
                result.putExtra("Upload_request_id",
                        BoilerplateApplication.from(activity).getAppComponent().getGson().toJson(
                                picked,
                                ProfileAttachment.class));
                result.setType("preset/*");
                if (!shouldUpload) {
                    returnResult(result);
                } else {
                    // In upload mode the avatar is saved first, and returnResult runs only once
                    // that call succeeds.
                    presenter.uploadFile(picked.getId(), result);
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            timber.log.Timber.e(UCrop.getError(data).getMessage());
        }
    }

    /**
     * Returns the attachment JSON in both modes: MultipartUploadRequest takes it as the upload id
     * and startUpload returns that id. Any exception is logged and yields null, and returnResult
     * turns null into an error dialog.
     */
    public String uploadAttachment(ProfileAttachment attachment, String mimeType) {
        try {
            String attRequestJson = BoilerplateApplication.from(activity)
                    .getAppComponent()
                    .getGson()
                    .toJson(
                            attachment,
                            ProfileAttachment.class);
            if (!shouldUpload) {
                return attRequestJson;
            }
            // The flags follow privacy: "private" sends private=true and profile=false, "profile"
            // sends the reverse, and "public" sends false for both.
            return new MultipartUploadRequest(activity, attRequestJson, AppConstants.url("https://api.kidfunds.example/api/users/insert_attachment"))
                    .addFileToUpload(CommonUtils.getPathFromUri(activity, Uri.parse(attachment.getUri())), "attachment")
                    .addParameter("private", String.valueOf(attachment.getPrivacy().equals("private")))
                    .addParameter("profile", String.valueOf(attachment.getPrivacy().equals("profile")))
                    .setUsesFixedLengthStreamingMode(true)
                    .setNotificationConfig(buildNotificationConfig(mimeType))
                    .startUpload();
        } catch (Exception e) {
            timber.log.Timber.e(e.getMessage());
        }
        return null;
    }

    /**
     * A failure on release is ignored so it never replaces the outcome already shown to the user.
     */
    private void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    @NonNull
    private UploadNotificationConfig buildNotificationConfig(String mimeType) {
        UploadNotificationConfig notificationConfig = new UploadNotificationConfig();
        notificationConfig
                .setIconForAllStatuses(R.mipmap.ic_launcher)
                .setTitleForAllStatuses(getString(R.string.app_name))
                .setIconColorForAllStatuses(Color.BLACK)
                .setClearOnActionForAllStatuses(true)
                .setRingToneEnabled(false);
        notificationConfig.getCompleted().message = getString(mimeType != null && mimeType.equals("image/*") ?
                R.string.image_successfully_uploaded :
                R.string.video_successfully_uploaded);
        notificationConfig.getError().message = getString(mimeType != null && mimeType.equals("image/*") ?
                R.string.image_upload_error :
                R.string.video_upload_error);
        return notificationConfig;
    }

    /**
     * The three capture options check permissions first, while the avatar option opens the preset
     * list directly under code 104.
     */
    @OnClick({R.id.lin_video, R.id.lin_image, R.id.lin_gallery, R.id.lin_avatars}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_video:
                openCamera();
                break;
            case R.id.lin_image:
                openImageCamera();
                break;
            case R.id.lin_gallery:
                openGallery();
                break;
            case R.id.lin_avatars:
                startActivityForResult(PresetAvatars.createIntent(activity), 104);
                break;
        }
    }

    @Override
    public Bundle saveState() {
        return null;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void returnResult(Intent result) {
        // Finishing the activity ends the flow. The caller reads the result's type and its
        // "Upload_request_id" extra. An upload that could not start has no id, and the picker
        // stays open with the error.
        if (result.getStringExtra("Upload_request_id") == null) {
            DialogHelper.createErrorDialogFromResource(activity, "image/*".equals(result.getType()) ? R.string.image_upload_error : R.string.video_upload_error).show();
            return;
        }
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
