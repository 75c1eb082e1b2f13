/*
 * Full-screen preview of one gallery attachment with a report option. onCreate injects the
 * presenter and adapter, attaches itself as the presenter's view, and reads the attachment and
 * gallery owner from the intent. When an owner is present it builds the report dialog through
 * setUser, and showAttachment then picks an image or video fragment. The toolbar's settings item
 * opens that dialog; choosing Report calls the presenter, whose results come back through
 * onReportSuccess and onAlreadyReported.
 */
package rendatia.com.trueallowance.ui.user_gallery_details;

import android.content.Context;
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

import rendatia.com.trueallowance.R;
import rendatia.com.trueallowance.data.model.AccessRequest;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseActivity;
import rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_image.UserGalleryImage;
import rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_video.UserGalleryVideo;
import rendatia.com.trueallowance.util.DialogHelper;
import rendatia.com.trueallowance.util.DialogOptionAdapter;

import javax.inject.Inject;

public class UserGalleryPreview extends BaseActivity implements UserGalleryPreviewView {
    /**
     * Intent keys shared by createIntent and onCreate.
     */
    public static String EXTRA_USER = "user_extra";
    public static String EXTRA_ATTACHMENT = "profile_attachments_extra";
    @Inject
    UserGalleryPresenter presenter;
    @Inject
    DialogOptionAdapter reportOptions;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    ProfileAttachment attachment;
    /**
     * Static, so one value is shared by every instance of this activity, and the latest onCreate
     * or setUser replaces it.
     */
    private static UserProfile galleryOwner;

    /**
     * Built in showReportMenu and shown from onOptionsItemSelected.
     */
    private DialogPlus dialog;

    /**
     * Create Image Preview Activity Intent
     */
    public static Intent createIntent(Context context, UserProfile currentUser, ProfileAttachment attachment) {
        Intent i = new Intent(context, UserGalleryPreview.class);
        i.putExtra(EXTRA_USER, currentUser);
        i.putExtra(EXTRA_ATTACHMENT, attachment);
        return i;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);

        getComponent().inject(this);
        // Attaching here lets the presenter's isViewAttached check pass when a report is sent
        // later.
        presenter.attachView(this);

        attachment = getIntent().getParcelableExtra(EXTRA_ATTACHMENT);
        galleryOwner =  getIntent().getParcelableExtra(EXTRA_USER);
        // The report dialog is built only when an owner came with the intent.
        if(galleryOwner!=null){
            setUser(galleryOwner);
        }

        setupToolbar(toolbar, true);
        showAttachment(attachment);

    }

    /**
     * Hides the title and, when showHomeAsUp is set, shows a close icon in place of the default up
     * arrow.
     */
    @Override
    public void setupToolbar(Toolbar toolbar, boolean showHomeAsUp) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            if (showHomeAsUp) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }

    }

    /**
     * Create Report Menu
     */
    private void showReportMenu () {
        // Clearing first keeps the row list at two entries if setUser runs again; otherwise a
        // second call would leave four rows.
        reportOptions.clear();
        reportOptions.addItem(getString(R.string.report));
        reportOptions.addItem(getString(R.string.dialog_action_cancel));
        // Copies the attachment's reported state, so the Report row does nothing for an attachment
        // already reported.
        reportOptions.setReported(attachment.isReported());

        dialog = DialogPlus.newDialog(this)
                .setAdapter(reportOptions)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object itemView, View view, int position) {
                        // Positions follow the order of addItem: 0 is Report and 1 is Cancel.
                        // Report sends a request and dismisses only when the item is not yet
                        // reported and an attachment exists; otherwise the dialog stays open.
                        if (position==0){
                            if (!reportOptions.isReported() && attachment !=null ) {
                                presenter.reportAttachment(attachment.getId());
                                dialog.dismiss();
                            }
                        }else if(position==1){
                            dialog.dismiss();
                        }

                    }
                })
                .setExpanded(false).create();

    }

    public void showAttachment(ProfileAttachment attachment){
        // Type "image" always gets the image fragment. Any other type gets the video fragment if
        // it is public, or if it is private and the logged user's location status equals
        // STATUS_APPROVED. A private item with a null location, an in-review status or any other
        // status gets the image fragment. Example: a private video with status STATUS_IN_REVIEW
        // opens UserGalleryImage.
        if(attachment.getType().equals("image")){
            replaceFragment(R.id.fragment_container, UserGalleryImage.newInstance(attachment, galleryOwner),false,false);
        }else{
            if(attachment.getPrivacy().equals("private")){
                if(galleryOwner.getLoggedUser().getLocation()==null){
                    replaceFragment(R.id.fragment_container,UserGalleryImage.newInstance(attachment!=null? (ProfileAttachment) attachment: null, galleryOwner),false,false);
                }else if(galleryOwner.getLoggedUser().getLocation().getStatus().equals(AccessRequest.STATUS_APPROVED)){
                    replaceFragment(R.id.fragment_container, UserGalleryVideo.newInstance(attachment!=null? attachment : null, galleryOwner),false,false);
                }else if(galleryOwner.getLoggedUser().getLocation().getStatus().equals(AccessRequest.STATUS_IN_REVIEW)){
                    replaceFragment(R.id.fragment_container,UserGalleryImage.newInstance(attachment!=null? (ProfileAttachment) attachment: null, galleryOwner),false,false);
                }else{
                    replaceFragment(R.id.fragment_container,UserGalleryImage.newInstance(attachment!=null? (ProfileAttachment) attachment: null, galleryOwner),false,false);
                }
            }else{
                replaceFragment(R.id.fragment_container, UserGalleryVideo.newInstance(attachment!=null? attachment : null, galleryOwner),false,false);
            }
        }
    }

    @Override
    public void onReportSuccess() {
        // The adapter's reported flag is set only when the confirm dialog's button callback runs,
        // which blocks further reports from the menu.
        DialogHelper.createConfirmDialog(this,
                getString(R.string.success),
                getString(R.string.attachment_reported), (dialog, whichButton) -> {
                    reportOptions.setReported(true);
                }).show();
    }

    @Override
    public void onAlreadyReported() {
        // Passes no button listener, so reportOptions keeps its current reported flag.
        DialogHelper.createConfirmDialog(this,
                getString(R.string.dialog_error_generic_title),
                getString(R.string.attachment_already_reported), null
                ).show();
    }

    public void setUser(UserProfile user){
        // Writes the static field shared by all instances.
        this.galleryOwner = user;
        showReportMenu();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops presenter callbacks from reaching this activity.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_preview_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            dialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Ends the activity through supportFinishAfterTransition, so any shared-element exit
        // transition can play before it closes.
        supportFinishAfterTransition();
    }

}
