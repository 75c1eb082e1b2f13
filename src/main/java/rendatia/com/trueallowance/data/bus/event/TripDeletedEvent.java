package rendatia.com.trueallowance.data.bus.event;

import rendatia.com.trueallowance.data.model.TravelRequest;

/**
 * Carries the trip the user asked to delete.
 */
public class TripDeletedEvent {

    public TripDeletedEvent(TravelRequest trip) {
        this.trip = trip;
    }

    public TravelRequest getTrip() {
        return trip;
    }

    private TravelRequest trip;
}
