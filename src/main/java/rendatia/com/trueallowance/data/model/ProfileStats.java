/*
 * Parcelable counters for a profile read from JSON: total views, total favorites, unseen
 * notifications and unseen messages. The two badge getters map the unseen counts onto tab badges.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class ProfileStats implements Parcelable {

    /**
     * All four counts are primitive ints, so they are never null.
     */
    @SerializedName(value = "total_views")
    public abstract int getTotalViews();

    @SerializedName(value = "total_favorites")
    public abstract int getTotalFavorites();

    @SerializedName(value = "total_unseen_notifications")
    public abstract int getTotalUnseenNotifications();

    @SerializedName(value = "total_unseen_messages")
    public abstract int getTotalUnseenMessages();

    /**
     * Badge of the profile tab: the unseen notifications.
     */
    public int getProfileBadgeCount() {
        return getTotalUnseenNotifications();
    }

    /**
     * Badge of the chat tab: the unseen messages.
     */
    public int getMessageBadgeCount() {
        return getTotalUnseenMessages();
    }

    /**
     * The adapter is built from the Gson instance passed in.
     */
    public static TypeAdapter<ProfileStats> typeAdapter(Gson gson) {
        return new UserStats.UserStatsTypeAdapter(gson);
    }

}
