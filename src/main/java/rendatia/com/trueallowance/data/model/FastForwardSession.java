/*
 * Parcelable fast-forward session read from JSON: an id, an optional user, register and end times
 * as plain ints, an optional list of categories and an optional status string.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class FastForwardSession implements Parcelable {

    @SerializedName(value = "id")
    public abstract int getId();

    @SerializedName(value = "user")
    @Nullable
    public abstract UserProfile getUser();

    @SerializedName(value = "register_time")
    public abstract int getRegisterTime();

    @SerializedName(value = "time_end")
    public abstract int getTimeEnd();

    /**
     * May be null, so callers must check it before iterating.
     */
    @SerializedName(value = "categories")
    @Nullable
    public abstract List<Category> getCategories();

    /**
     * Unlike AccessRequest, the status here is nullable.
     */
    @SerializedName(value = "status")
    @Nullable
    public abstract  String getStatus();

    public static TypeAdapter<FastForwardSession> typeAdapter(Gson gson) {
        return new ProfileInfoBase.ProfileInfoTypeAdapter(gson);
    }
}
