/*
 * Parcelable set of relationship facts between the logged user and a viewed profile. It records
 * seen and favorited in both directions, reported and blocked from the logged user's side, and
 * access requests sent and received. The non-abstract getters are aliases that expose only the
 * logged user's side.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class ProfileInteractions implements Parcelable {

    @SerializedName(value = "have_i_seen_profile")
    public abstract boolean isProfileSeenByMe();

    @SerializedName(value = "has_my_profile_been_seen")
    public abstract boolean isProfileSeenByOther();

    @SerializedName(value = "have_i_favorited_profile")
    public abstract boolean isFavoritedByMe();

    @SerializedName(value = "has_my_profile_been_favorited")
    public abstract boolean isFavoritedByOther();

    /**
     * Null when no request has been sent; AccessRequest.getStatus() then tells its state.
     */
    @SerializedName(value = "request_access_sent_to_user")
    @Nullable
    public abstract AccessRequest getAccessRequestSent();

    @SerializedName(value = "has_my_profile_reported_this_profile")
    public abstract boolean isReportedByMe();

    @SerializedName(value = "has_my_profile_blocked_this_profile")
    public abstract boolean isBlockedByMe();

    /**
     * The request in the other direction, also nullable; none of the alias getters return it.
     */
    @SerializedName(value = "request_access_received_from_user")
    @Nullable
    public abstract AccessRequest getAccessRequestReceived();

    /**
     * The logged user's request for this profile's private gallery, or null.
     */
    @Nullable
    public AccessRequest getAccessRequest() {
        return getAccessRequestSent();
    }

    /**
     * Returns the same sent request as getAccessRequest, not any location data.
     */
    @Nullable
    public AccessRequest getLocation() {
        return getAccessRequestSent();
    }

    /**
     * isFavorite, isReported and isBlocked report only the logged user's own actions; the reverse
     * favorite is read through isFavoritedByOther.
     */
    public boolean isFavorite() {
        return isFavoritedByMe();
    }

    public boolean isReported() {
        return isReportedByMe();
    }

    public boolean isBlocked() {
        return isBlockedByMe();
    }

    public static TypeAdapter<ProfileInteractions> typeAdapter(Gson gson) {
        return new ProfileInteractionBase.ProfileInteractionTypeAdapter(gson);
    }
}
