package rendatia.com.trueallowance.ui.add_travel.add_availability;

import rendatia.com.trueallowance.ui.add_travel.add_trip.AddTripView;

/**
 * AddAvailabilityPresenter drives the same callbacks as AddTripPresenter.
 */
public interface AddAvailabilityView extends AddTripView {
}
