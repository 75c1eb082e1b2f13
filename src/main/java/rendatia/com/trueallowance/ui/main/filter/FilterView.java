package rendatia.com.trueallowance.ui.main.filter;

import rendatia.com.trueallowance.data.model.Location2;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.List;

/**
 * FilterPresenter hides each spinner it shows, on both the result path and the error path.
 */
public interface FilterView extends BaseView {
    void showFilteredUsers(List<UserProfile> filteredUsers);
    void showApplyProgress();
    void hideApplyProgress();
    void showUsernameProgress();
    void hideUsernameProgress();
    /**
     * Username suggestions are delivered as Location2 items.
     */
    void showUsernameSuggestions(List<Location2> locations);
    void showNoUsernames();
    void showNoFilterResults();
}
