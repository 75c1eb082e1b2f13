/*
 * Holds a user profile as a value: an int id, six required nested parts checked at construction,
 * and two optional ones, the fast-forward session and the membership, which may be null. The
 * getters carry the Gson field names. equals and hashCode cover all nine fields and treat the two
 * optional ones as matching when both are null.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class UserProfileBase extends UserProfile {
    private final int id;
    private final Basic basic;
    private final ProfileStats stats;
    private final ProfileInteractions loggedUser;
    private final Location2 location;
    private final ProfileTraits traits;
    private final AdditionalInfo additionalInfo;
    private final FastForwardSession fastForwardSession;
    private final Membership membership;

    UserProfileBase(int id, Basic basic, ProfileStats stats, ProfileInteractions loggedUser,
                      Location2 location, ProfileTraits traits, AdditionalInfo additional,
                      @Nullable FastForwardSession fastForwardSession,
                      @Nullable Membership membership) {
        this.id = id;
        // Each required part is checked in turn, and a null throws with the field name. The
        // message for additional reads additionalInfo, the field it is stored in.
        if (basic == null) {
            throw new NullPointerException("Null basic");
        }
        this.basic = basic;
        if (stats == null) {
            throw new NullPointerException("Null stats");
        }
        this.stats = stats;
        if (loggedUser == null) {
            throw new NullPointerException("Null loggedUser");
        }
        this.loggedUser = loggedUser;
        if (location == null) {
            throw new NullPointerException("Null location");
        }
        this.location = location;
        if (traits == null) {
            throw new NullPointerException("Null traits");
        }
        this.traits = traits;
        if (additional == null) {
            throw new NullPointerException("Null additionalInfo");
        }
        this.additionalInfo = additional;
        // These two are stored without a check, so getters, equals and hashCode must handle null
        // for them.
        this.fastForwardSession = fastForwardSession;
        this.membership = membership;
    }

    @Override
    @SerializedName(value = "id")
    public int getId() {
        return id;
    }

    @Override
    @SerializedName(value = "basic")
    public Basic getBasic() {
        return basic;
    }

    @Override
    @SerializedName(value = "stats")
    public ProfileStats getStats() {
        return stats;
    }

    @Override
    @SerializedName(value = "logged_user")
    public ProfileInteractions getLoggedUser() {
        return loggedUser;
    }

    @Override
    @SerializedName(value = "location")
    public Location2 getLocation() {
        return location;
    }

    @Override
    @SerializedName(value = "traits")
    public ProfileTraits getTraits() {
        return traits;
    }

    /**
     * The serialized name here is aditional, spelled as written, while the field is
     * additionalInfo.
     */
    @Override
    @SerializedName(value = "aditional")
    public AdditionalInfo getAdditional() {
        return additionalInfo;
    }

    @Nullable
    @Override
    @SerializedName(value = "fast_forward_session")
    public FastForwardSession getFastForwardSession() {
        return fastForwardSession;
    }

    @Nullable
    @Override
    @SerializedName(value = "membership")
    public Membership getMembership() {
        return membership;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any UserProfile is compared through its getters. The two optional parts match when both
        // are null or when equals holds, and a null on only one side makes the profiles differ.
        if (o instanceof UserProfile) {
            UserProfile that = (UserProfile) o;
            return ((this.id == that.getId()))
                    && ((this.basic.equals(that.getBasic())))
                    && ((this.stats.equals(that.getStats())))
                    && ((this.loggedUser.equals(that.getLoggedUser())))
                    && ((this.location.equals(that.getLocation())))
                    && ((this.traits.equals(that.getTraits())))
                    && ((this.additionalInfo.equals(that.getAdditional())))
                    && ((this.fastForwardSession == null) ? (that.getFastForwardSession() == null) : this.fastForwardSession.equals(that.getFastForwardSession()))
                    && ((this.membership == null) ? (that.getMembership() == null) : this.membership.equals(that.getMembership()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by 1000003 and XORing its hash. For id 2, after
        // the first two steps h is 1000003 ^ 2 = 1000001.
        int h = 1;
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= basic.hashCode();
        h *= 1000003;
        h ^= stats.hashCode();
        h *= 1000003;
        h ^= loggedUser.hashCode();
        h *= 1000003;
        h ^= location.hashCode();
        h *= 1000003;
        h ^= traits.hashCode();
        h *= 1000003;
        h ^= additionalInfo.hashCode();
        h *= 1000003;
        // A null session or membership adds 0, which matches equals treating two nulls as equal.
        h ^= (fastForwardSession == null) ? 0 : fastForwardSession.hashCode();
        h *= 1000003;
        h ^= (membership == null) ? 0 : membership.hashCode();
        return h;
    }

}
