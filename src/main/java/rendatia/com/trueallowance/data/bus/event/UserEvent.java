package rendatia.com.trueallowance.data.bus.event;

import rendatia.com.trueallowance.data.model.TravelRequest;

/**
 * Carries a TravelRequest under the name user.
 */
public class UserEvent {

    public UserEvent(TravelRequest user) {
        this.user = user;
    }

    public TravelRequest getUser() {
        return user;
    }

    private TravelRequest user;
}
