/*
 * Callbacks the traits presenter uses to drive its screen: the saved profile and location results,
 * loading state, one message for each validation failure, and the location-settings event.
 */
package rendatia.com.trueallowance.ui.wizard.traits;

import rendatia.com.trueallowance.data.model.Location2;
import rendatia.com.trueallowance.data.model.UserProfile;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.List;

public interface TraitsView
        extends BaseView {

    void onTraitsSaved(UserProfile traits);

    void showLocations(List<Location2> locations);

    void showLocation(Location2 location);

    void showLoading();

    void hideLoading();

    void hideSearchProgress();

    void showUsernameRequired();

    void showUsernameTooLong();

    void showUsernameInvalid();

    void showLocationRequired();

    void showAgeRequired();

    void showUnderage();

    void onLocationSettingsResolved();

    void showNoLocationsFound();
}
