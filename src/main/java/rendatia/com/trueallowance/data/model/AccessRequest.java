/*
 * Immutable, parcelable model of an access request with an id, a status and a text, read from the
 * JSON keys id, status and text. The two constants hold the status values the code names.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class AccessRequest implements Parcelable {

    public static String STATUS_IN_REVIEW = "in_review";
    public static String STATUS_APPROVED = "approved";

    @SerializedName(value = "id")
    public abstract int getId();

    @SerializedName(value = "status")
    public abstract String getStatus();

    @SerializedName(value = "text")
    public abstract String getText();

    /**
     * Builds the Gson adapter for this type from the supplied Gson instance, using
     * StatusMessage.StatusMessageTypeAdapter.
     */
    public static TypeAdapter<AccessRequest> typeAdapter(Gson gson) {
        return new StatusMessage.StatusMessageTypeAdapter(gson);
    }

}
