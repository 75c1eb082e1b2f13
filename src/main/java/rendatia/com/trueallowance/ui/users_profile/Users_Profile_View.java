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
    void showProfileDetails(Conversation conversation);

    void showUserDetails(UserProfile userDetails);

    void showFavoriteState(UserProfile userDetails, boolean favorite);

    void showTravelPlans(List<TravelRequest> travelPlans);

    void showAttachments(List<ProfileAttachment> attachments);

    /**
     * removeItem ends in showInfoRemoved or showTravelPlanDeleted depending on its flag.
     * showTravelPlanRemoved follows removeTravelPlan.
     */
    void showInfoRemoved();

    void showTravelPlanRemoved();

    void showTravelPlanDeleted();
}
