package rendatia.com.trueallowance.data.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Paid membership of a user: where it was bought (type), the package and the expiry time.
 */
@AutoValue
public abstract class Membership implements Parcelable {

    @SerializedName("type")
    @Nullable
    public abstract String getType();

    @SerializedName("package")
    public abstract String getSubscriptionPackage();

    @SerializedName("expires")
    public abstract long getExpires();

    /**
     * The store the membership was bought on, e.g. "ios".
     */
    @Nullable
    public String getPlatform() {
        return getType();
    }

    public static TypeAdapter<Membership> typeAdapter(Gson gson) {
        return new MembershipBase.MembershipTypeAdapter(gson);
    }
}
