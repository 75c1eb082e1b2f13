package rendatia.com.trueallowance.ui.myprofile;

import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.List;

/**
 * Screen contract for the profile presenter. onLoggedOut is called whether the remote reset
 * succeeds or fails.
 */
interface MyProfileView extends BaseView {
    void showProfile(UserProfile profile);

    void showTravels(List<TravelRequest> travels);

    /**
     * refresh is true after an upload result and false after a GalleryChangedEvent.
     */
    void showAttachments(List<ProfileAttachment> attachments, boolean refresh);

    void onLoggedOut();

    void onTravelDeleted();
}
