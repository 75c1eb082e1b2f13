package rendatia.com.trueallowance.ui.add_travel.add_trip;

import rendatia.com.trueallowance.data.model.Location2;
import rendatia.com.trueallowance.data.model.TravelRequest;
import rendatia.com.trueallowance.ui.base.BaseView;

import java.util.List;

/**
 * Callbacks driven by AddTripPresenter: the origin and destination searches, the device-location
 * lookup, the date checks and the saved trip.
 */
public interface AddTripView extends BaseView {

    void onTravelCreated(TravelRequest travel);

    void showLocationSuggestions(List<Location2> suggestions);

    void showDestinationSuggestions(List<Location2> suggestions);

    void showLocationError();

    void showDestinationError();

    void showLocationProgress();

    void hideLocationProgress();

    void showDestinationProgress();

    void hideDestinationProgress();

    void showMissingStartDate();

    void showMissingEndDate();

    void showSelectedLocation(Location2 location);
}
