/*
 * View contract the image presenter drives: progress while an upload runs, and the finished
 * attachment once it arrives.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_image;

import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.base.BaseView;

public interface MyGalleryImageView extends BaseView {
    void showUploadProgress(int progressPercent);

    void showAttachment(ProfileAttachment profileAttachment);
}
