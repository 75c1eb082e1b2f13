package rendatia.com.trueallowance.ui.myprofile_gallery_details;

import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.base.BaseView;

interface MyGalleryPreviewView extends BaseView{

    /**
     * Called after setAsProfile succeeds. The preview closes once the user confirms.
     */
    void showSetAsProfileSuccess();

    void onDeleted(int position);

    void updateAttachment(ProfileAttachment resultEvent);
}
