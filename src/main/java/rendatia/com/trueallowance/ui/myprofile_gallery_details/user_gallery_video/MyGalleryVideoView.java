/*
 * The view contract for an upload: the presenter sends progress percentages, then the finished
 * attachment.
 */
package rendatia.com.trueallowance.ui.myprofile_gallery_details.user_gallery_video;

import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.base.BaseView;

public interface MyGalleryVideoView extends BaseView {
    void showUploadProgress(int percent);
    void showAttachment(ProfileAttachment profileAttachment);
}
