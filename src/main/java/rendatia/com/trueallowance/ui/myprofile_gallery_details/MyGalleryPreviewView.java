package rendatia.com.trueallowance.ui.myprofile_gallery_details;

import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.base.BaseView;

interface MyGalleryPreviewView extends BaseView{

    /**
     * Called after deleteAttachment succeeds. The preview closes once the user confirms.
     */
    void showDeleteSuccess();

    void onDeleted(int position);

    void updateAttachment(ProfileAttachment resultEvent);
}
