package rendatia.com.trueallowance.ui.users_profile;

import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.ProfileAttachment;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.List;

/**
 * Calls the presenter makes from its request results; failures come through showError from
 * BaseView.
 */
interface Users_Profile_View extends BaseView {
    void openChat(Conversation conversation);

    void showFavoriteState(UserProfile userDetails);

    void showProfile(UserProfile userDetails, boolean translateEnabled);

    void showTravelPlans(List<TravelRequest> travelPlans);

    void showAttachments(List<ProfileAttachment> attachments);

    /**
     * toggleBlock ends in showUserBlocked or showUserUnblocked depending on its flag.
     * showUserReported follows reportUser.
     */
    void showUserBlocked();

    void showUserReported();

    void showUserUnblocked();
}
