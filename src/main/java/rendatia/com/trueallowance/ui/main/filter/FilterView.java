/*
 * Callbacks the filter presenter drives: for each of the two searches, username and location, a
 * progress show and hide pair, a suggestion list and an empty-result state, with errors going
 * through the inherited view methods.
 */
package rendatia.com.trueallowance.ui.main.filter;

import rendatia.com.trueallowance.data.model.Location2;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.List;

public interface FilterView extends BaseView {
    void showUsernameSuggestions(List<UserProfile> filteredUsers);
    void showUsernameProgress();
    void hideUsernameProgress();
    void showLocationProgress();
    void hideLocationProgress();
    /**
     * Location suggestions are delivered as Location2 items.
     */
    void showLocationSuggestions(List<Location2> locations);
    void showNoLocationsFound();
    void showNoUsersFound();
}
