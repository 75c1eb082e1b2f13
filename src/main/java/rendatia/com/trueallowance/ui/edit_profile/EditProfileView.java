package rendatia.com.trueallowance.ui.edit_profile;

import rendatia.com.trueallowance.data.model.Location2;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.List;

/**
 * Screen contract for the edit-profile presenter: the location search, the save result, and one
 * message per failed check.
 */
interface EditProfileView extends BaseView {
    void showSearching();

    void hideSearching();

    void showNoLocationsFound();

    void showSearchResults(List<Location2> locations);

    void showLocation(Location2 location);

    void showProfileSaved(UserProfile user);

    void showUsernameRequired();

    void showUsernameTooLong();

    void showUsernameHasSpaces();

    void showLocationRequired();

    void showAgeRequired();

    void showAgeTooYoung();

    void showHeaderTooLong();

    void showAboutTooLong();

    void showPerfectRelationshipTooLong();
}
