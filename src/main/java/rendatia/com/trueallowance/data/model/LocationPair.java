/*
 * Immutable pair of from and to location strings with a note for each end. Instances are built
 * through the builder or create, and the two locations map to the JSON keys location_from and
 * location_to.
 */
package rendatia.com.trueallowance.data.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class LocationPair {

    @SerializedName(value = "location_from")
    public abstract String getLocationFrom();

    @SerializedName(value = "location_to")
    public abstract String getLocationTo();

    public abstract String getFromNote();

    public abstract String getToNote();

    /**
     * Sets all four values in one call; builds go through TravelLocationBase.LocationPairBuilder.
     */
    public static LocationPair create(String locationFrom, String locationTo, String fromNote, String toNote) {
        return builder()
                .setLocationFrom(locationFrom)
                .setLocationTo(locationTo)
                .setFromNote(fromNote)
                .setToNote(toNote)
                .build();
    }

    public static Builder builder() {
        return new TravelLocationBase.LocationPairBuilder();
    }

    /**
     * The adapter is built from the Gson instance passed in.
     */
    public static TypeAdapter<LocationPair> typeAdapter(Gson gson) {
        return new AutoValue_TravelLocation.TravelLocationTypeAdapter(gson);
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setLocationFrom(String locationFrom);

        public abstract Builder setLocationTo(String locationTo);

        public abstract Builder setFromNote(String fromNote);

        public abstract Builder setToNote(String toNote);

        public abstract LocationPair build();

    }
}
