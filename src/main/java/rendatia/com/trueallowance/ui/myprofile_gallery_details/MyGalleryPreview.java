/*
 * Full-screen activity that shows one profile attachment passed in its Intent, picking an image or
 * video fragment for it. It offers set-as-profile and delete through a DialogPlus options list
 * opened from the toolbar menu. onCreate binds views, injects the presenter and adapter, and
 * attaches the presenter. It then starts watching bus upload results keyed by the attachment
 * serialized to JSON with Gson. Results return through the MyGalleryPreviewView methods. A profile
 * change shows a confirm dialog that finishes the activity, a delete finishes it at once, and an
 * upload result replaces the attachment and rebuilds the menu.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_image.MyGalleryImage;
import rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_video.MyGalleryVideo;
import rendatia.com.trueallowance.util.DialogHelper;
import rendatia.com.trueallowance.util.DialogOptionAdapter;

import javax.inject.Inject;

public class MyGalleryPreview extends BaseActivity implements MyGalleryPreviewView {
    /**
     * Keys for the Intent extras written by createIntent and read back in onCreate and
     * onCreateOptionsMenu.
     */
    public static String profileAttachmentsExtra = "profile_attachments_extra";
    public static String positionExtra = "position_extra";
    /**
     * Static, so the value outlives this activity instance and is shared by every instance of it.
     */
    private static UserProfile userProfile;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    MyGalleryPresenter presenter;

    @Inject
    DialogOptionAdapter optionsAdapter;

    ProfileAttachment attachment;

    private DialogPlus actionDialog;

    private int position;

    /**
     * The attachment goes in as a Parcelable extra and onCreate reads it back with
     * getParcelableExtra. Position defaults to 0 when the extra is absent.
     */
    public static Intent createIntent(Context c, ProfileAttachment attachment, int position) {
        Intent intent = new Intent(c, MyGalleryPreview.class);
        intent.putExtra(positionExtra, position);
        intent.putExtra(profileAttachmentsExtra, attachment);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);
        // Injection must come before attachView, because presenter is null until
        // getComponent().inject sets it.
        getComponent().inject(this);
        presenter.attachView(this);

        this.attachment = getIntent().getParcelableExtra(profileAttachmentsExtra);
        this.position = getIntent().getIntExtra(positionExtra, 0);
        userProfile = BoilerplateApplication.getCurrentUser();

        // The watch key is the whole attachment as JSON, so the presenter reacts only to an event
        // whose upload id equals this exact string.
        String json = BoilerplateApplication.from(this).getAppComponent().getGson().toJson(this.attachment, ProfileAttachment.class);
        presenter.watchUploadStatus(json);

        // The options dialog is built here only when a current user is known. Otherwise
        // onOptionsItemSelected builds it on first use.
        if (userProfile != null) {
            onProfileLoaded(userProfile);
        }

        setupToolbar(toolbar, true);

        showAttachment(attachment);
    }

    @Override
    public void setupToolbar(Toolbar toolbar, final boolean showHomeUp) {
        super.setupToolbar(toolbar, showHomeUp);
        if (getSupportActionBar() != null)
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
    }

    /**
     * Clearing the injected adapter first stops a rebuild from appending a second set of options.
     * Item order is index 0 set-as-profile, 1 delete, 2 cancel, matching the which checks below.
     * For an image attachment, the first label is the set_as_profile text followed by "image".
     */
    private void showOptionsDialog() {
        optionsAdapter.clear();
        optionsAdapter.addItem(String.format("%s %s", getString(R.string.set_as_profile), attachment.getType()));
        optionsAdapter.addItem(getString(R.string.delete_attachment));
        optionsAdapter.addItem(getString(R.string.dialog_action_cancel));

        actionDialog = DialogPlus.newDialog(this)
                .setAdapter(optionsAdapter)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int which) {
                        // which is the tapped item's index in the adapter. Any index other than 0
                        // or 1, including cancel, only dismisses.
                        if (which == 0) {
                            // set as profile
                            presenter.setAsProfile(attachment.getId());
                            dialog.dismiss();
                        } else if (which == 1) {
                            // delete attachment
                            presenter.deleteAttachment(attachment.getId(), which);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .setCancelable(false)
                .create();
    }



    public void showAttachment(ProfileAttachment attachment) {
        // Any type other than exactly "image" gets the video fragment. Both fragments receive only
        // position, so the image fragment reads its attachment from My_Profile.profileAttachments
        // at that index rather than from this Intent.
        if (attachment.getType().equals("image")) {
            replaceFragment(R.id.fragment_container, MyGalleryImage.newInstance(position), false, false);
        } else {
            replaceFragment(R.id.fragment_container, MyGalleryVideo.newInstance(position), false, false);
        }

    }

    @Override
    public void showSetAsProfileSuccess() {
        // Only the dialog's confirm button closes the preview.
        DialogHelper.createConfirmDialog(this, getString(R.string.success),
                getString(R.string.attachment_added_as_profile),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    @Override
    public void onDeleted(int position) {
        // The position argument is not used. Deleting simply closes the preview.
        finish();
    }

    @Override
    public void updateAttachment(ProfileAttachment attachment) {
        // Invalidating the menu reruns onCreateOptionsMenu, so the settings item can appear once
        // the new attachment's id is no longer -2.
        this.attachment = attachment;
        invalidateOptionsMenu();
    }

    public void onProfileLoaded(UserProfile profile) {
        MyGalleryPreview.userProfile = profile;
        showOptionsDialog();
    }


    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_preview_menu, menu);
        int position = getIntent().getIntExtra(positionExtra, 0);
        // The settings item shows only for a position above 0 and an id other than -2. For
        // example, position 0 or an attachment still uploading (id -2) hides it.
        if (position > 0 && attachment.getId() != -2) {
            menu.findItem(R.id.action_settings).setVisible(true);
        } else {
            menu.findItem(R.id.action_settings).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            // Builds actionDialog here if onProfileLoaded has not built it yet.
            if (actionDialog == null) {
                showOptionsDialog();
            }
            actionDialog.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
