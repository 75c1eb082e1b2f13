/*
 * Contract the presenter uses to push a full attachment list, or one removal by position and
 * gallery, to the screen.
 */
package rendatia.com.trueallowance.ui.upload.upload_previews;

import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.List;

public interface UploadPreviewsView extends BaseView {

    void showAttachments(List<ProfileAttachment> attachments);

    void removeAttachment(int position, String gallery);
}
