/*
 * Holds four counters as an immutable value with equality, hashing and a readable string form. The
 * constructor accepts any int values, including negative ones, and performs no checks. equals
 * matches any ProfileStats that reports the same four counts.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.annotations.SerializedName;

abstract class StatsValue extends ProfileStats {
    private final int totalViews;
    private final int totalFavorites;
    private final int totalUnseenNotifications;
    private final int totalUnseenMessages;

    StatsValue(int totalViews, int totalFavorites, int totalUnseenNotifications, int totalUnseenMessages) {
        this.totalViews = totalViews;
        this.totalFavorites = totalFavorites;
        this.totalUnseenNotifications = totalUnseenNotifications;
        this.totalUnseenMessages = totalUnseenMessages;
    }

    @Override
    @SerializedName(value = "total_views")
    public int getTotalViews() {
        return totalViews;
    }

    @Override
    @SerializedName(value = "total_favorites")
    public int getTotalFavorites() {
        return totalFavorites;
    }

    @Override
    @SerializedName(value = "total_unseen_notifications")
    public int getTotalUnseenNotifications() {
        return totalUnseenNotifications;
    }

    @Override
    @SerializedName(value = "total_unseen_messages")
    public int getTotalUnseenMessages() {
        return totalUnseenMessages;
    }

    /**
     * The labels in this output differ from the getter names: totalFavorites prints as
     * totalFavourites, and the two unseen counts print as numberOfNotifications and
     * numberOfMessages.
     */
    @Override
    public String toString() {
        return "Stats{" +
                "totalViews=" + totalViews +
                ", totalFavourites=" + totalFavorites +
                ", numberOfNotifications=" + totalUnseenNotifications +
                ", numberOfMessages=" + totalUnseenMessages +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ProfileStats) {
            ProfileStats that = (ProfileStats) o;
            return ((this.totalViews == that.getTotalViews()))
                    && ((this.totalFavorites == that.getTotalFavorites()))
                    && ((this.totalUnseenNotifications == that.getTotalUnseenNotifications()))
                    && ((this.totalUnseenMessages == that.getTotalUnseenMessages()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each counter in turn, letting int overflow wrap. With
        // every counter at 0 the XORs add nothing, so the result is 1000003 to the fourth power,
        // wrapped to 32 bits.
        int h = 1;
        h *= 1000003;
        h ^= totalViews;
        h *= 1000003;
        h ^= totalFavorites;
        h *= 1000003;
        h ^= totalUnseenNotifications;
        h *= 1000003;
        h ^= totalUnseenMessages;
        return h;
    }

}
