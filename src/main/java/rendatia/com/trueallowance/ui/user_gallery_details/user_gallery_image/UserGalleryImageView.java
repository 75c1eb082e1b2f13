/*
 * Callbacks the presenter uses to report access requests and refreshed profiles to the image page.
 */
package rendatia.com.trueallowance.ui.user_gallery_details.user_gallery_image;

import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

public interface UserGalleryImageView extends BaseView {

    void onAccessRequested();

    void showUser(UserProfile user);

}
