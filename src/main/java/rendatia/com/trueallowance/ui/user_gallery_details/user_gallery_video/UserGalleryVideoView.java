/*
 * Callbacks the presenter makes on the video screen, both run on the main thread.
 */
package rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_video;

import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

public interface UserGalleryVideoView extends BaseView {
    void onAccessRequested ();
    void setUser(UserProfile user);
}
