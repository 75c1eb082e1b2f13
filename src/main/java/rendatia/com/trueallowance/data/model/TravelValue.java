/*
 * Represents a travel request record as an immutable value in which every reference field is
 * required. The constructor rejects a null type, either location, either date or the user, so the
 * getters never return null. The stored type is exposed as getTravelType and the user as
 * getUserFrom. equals compares through those getters, so any TravelRequest with the same eight
 * values matches.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.annotations.SerializedName;

abstract class TravelValue extends TravelRequest {
    private final int id;
    private final String type;
    private final String locationFrom;
    private final String locationTo;
    /**
     * Dates are kept as text and never parsed here; equals compares them as strings, so the same
     * date written two different ways counts as different.
     */
    private final String dateFrom;
    private final String dateTo;
    private final UserProfile user;
    private final long createdAt;

    /**
     * The checks run in parameter order, so when several arguments are null the exception names
     * the first of them.
     */
    TravelValue(int id, String type, String locationFrom, String locationTo,
                String dateFrom, String dateTo, UserProfile user, long createdAt) {
        this.id = id;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (locationFrom == null) {
            throw new NullPointerException("Null locationFrom");
        }
        this.locationFrom = locationFrom;
        if (locationTo == null) {
            throw new NullPointerException("Null locationTo");
        }
        this.locationTo = locationTo;
        if (dateFrom == null) {
            throw new NullPointerException("Null dateFrom");
        }
        this.dateFrom = dateFrom;
        if (dateTo == null) {
            throw new NullPointerException("Null dateTo");
        }
        this.dateTo = dateTo;
        if (user == null) {
            throw new NullPointerException("Null user");
        }
        this.user = user;
        this.createdAt = createdAt;
    }

    @Override
    @SerializedName(value = "id")
    public int getId() {
        return id;
    }

    @Override
    @SerializedName(value = "travel_type")
    public String getTravelType() {
        return type;
    }

    @Override
    @SerializedName(value = "location_from")
    public String getLocationFrom() {
        return locationFrom;
    }

    @Override
    @SerializedName(value = "location_to")
    public String getLocationTo() {
        return locationTo;
    }

    @Override
    @SerializedName(value = "date_from")
    public String getDateFrom() {
        return dateFrom;
    }

    @Override
    @SerializedName(value = "date_to")
    public String getDateTo() {
        return dateTo;
    }

    @Override
    @SerializedName(value = "user_from")
    public UserProfile getUserFrom() {
        return user;
    }

    @Override
    @SerializedName(value = "created_at")
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public String toString() {
        return "Travel{" +
                "id=" + id +
                ", type=" + type +
                ", locationFrom=" + locationFrom +
                ", locationTo=" + locationTo +
                ", dateFrom=" + dateFrom +
                ", dateTo=" + dateTo +
                ", user=" + user +
                ", createdAt=" + createdAt +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TravelRequest) {
            TravelRequest that = (TravelRequest) o;
            return ((this.id == that.getId()))
                    && ((this.type.equals(that.getTravelType())))
                    && ((this.locationFrom.equals(that.getLocationFrom())))
                    && ((this.locationTo.equals(that.getLocationTo())))
                    && ((this.dateFrom.equals(that.getDateFrom())))
                    && ((this.dateTo.equals(that.getDateTo())))
                    && ((this.user.equals(that.getUserFrom())))
                    && ((this.createdAt == that.getCreatedAt()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in following the field order of equals: multiply by 1000003, then
        // XOR in its hash. No reference field can be null, so no null guards are needed.
        int h = 1;
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= locationFrom.hashCode();
        h *= 1000003;
        h ^= locationTo.hashCode();
        h *= 1000003;
        h ^= dateFrom.hashCode();
        h *= 1000003;
        h ^= dateTo.hashCode();
        h *= 1000003;
        h ^= user.hashCode();
        h *= 1000003;
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its high and low halves, and the ^=
        // narrows the result to int. createdAt 0x200000005 gives 0x200000007, which contributes 7.
        h ^= (createdAt >>> 32) ^ createdAt;
        return h;
    }

}
