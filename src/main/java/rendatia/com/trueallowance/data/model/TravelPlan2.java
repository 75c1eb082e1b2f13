/*
 * Immutable travel plan with a travel type, a start and end date kept as strings, and a list of
 * LocationPair legs. Instances are built through the builder or create, and they map to the JSON
 * keys travel_type, date_from, date_to and locations.
 */
package rendatia.com.trueallowance.data.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class TravelPlan2 {

    @SerializedName(value = "travel_type")
    public abstract String getTravelType();

    /**
     * Dates are kept as strings and are not parsed here, so their format is whatever the caller or
     * the JSON supplies.
     */
    @SerializedName(value = "date_from")
    public abstract String getDateFrom();

    @SerializedName(value = "date_to")
    public abstract String getDateTo();

    @SerializedName(value = "locations")
    public abstract List<LocationPair> getLocations();

    /**
     * Sets all four values in one call; builds go through TravelSearchBase.TravelPlanBuilder.
     */
    public static TravelPlan2 create(String travelType, String dateFrom, String dateTo, List<LocationPair> locationList) {
        return builder()
                .setTravelType(travelType)
                .setDateFrom(dateFrom)
                .setDateTo(dateTo)
                .setLocations(locationList)
                .build();
    }

    public static Builder builder() {
        return new TravelSearchBase.TravelPlanBuilder();
    }

    /**
     * The adapter is built from the Gson instance passed in.
     */
    public static TypeAdapter<TravelPlan2> typeAdapter(Gson gson) {
        return new AutoValue_TravelSearch.TravelSearchTypeAdapter(gson);
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setTravelType(String travelType);

        public abstract Builder setDateFrom(String dateFrom);

        public abstract Builder setDateTo(String dateTo);

        public abstract Builder setLocations(List<LocationPair> locations);

        public abstract TravelPlan2 build();

    }
}
