package rendatia.com.trueallowance.data.bus.event;

import rendatia.com.trueallowance.data.model.UserProfile;

/**
 * Wraps one UserProfile, set in the constructor and read through getProfile.
 */
public class ProfileEvent {

    public ProfileEvent(UserProfile profile) {
        this.profile = profile;
    }

    public UserProfile getProfile() {
        return profile;
    }

    private UserProfile profile;
}
