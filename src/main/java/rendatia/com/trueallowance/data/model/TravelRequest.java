/*
 * Parcelable travel request read from JSON: an id, a travel type, from and to locations, string
 * dates, the sending user's profile and a created_at time held as a long.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class TravelRequest implements Parcelable {

    @SerializedName(value = "id")
    public abstract int getId();

    @SerializedName(value = "travel_type")
    public abstract String getTravelType();

    @SerializedName(value = "location_from")
    public abstract String getLocationFrom();

    @SerializedName(value = "location_to")
    public abstract String getLocationTo();

    @SerializedName(value = "date_from")
    public abstract String getDateFrom();

    @SerializedName(value = "date_to")
    public abstract String getDateTo();

    @SerializedName(value = "user_from")
    public abstract UserProfile getUserFrom();

    @SerializedName(value = "created_at")
    public abstract long getCreatedAt();

    public static TypeAdapter<TravelRequest> typeAdapter(Gson gson) {
        return new TravelPlan.TravelPlanTypeAdapter(gson);
    }
}
