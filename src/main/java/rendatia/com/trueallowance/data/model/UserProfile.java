/*
 * Parsed user profile that combines the basic account data, stats, relation to the logged user,
 * location, traits, additional info, and an optional fast-forward session and membership. Most of
 * the extra getters are aliases over these parts. isCurrentUserAuthorized and isLoggedUserEligible
 * read the global current user from BoilerplateApplication instead of this profile, while the
 * financial-status checks read this profile's Basic data.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import rendatia.com.trueallowance.BoilerplateApplication;

@AutoValue
public abstract class UserProfile implements Parcelable {

    @SerializedName(value = "id")
    public abstract int getId();


    @SerializedName(value = "basic")
    public abstract Basic getBasic();

    @SerializedName(value = "stats")
    public abstract ProfileStats getStats();

    @SerializedName(value = "logged_user")
    public abstract ProfileInteractions getLoggedUser();

    @SerializedName(value = "location")
    public abstract Location2 getLocation();

    @SerializedName(value = "traits")
    public abstract ProfileTraits getTraits();

    @SerializedName(value = "aditional")
    public abstract  AdditionalInfo getAdditional();

    @Nullable
    @SerializedName(value = "fast_forward_session")
    public abstract FastForwardSession getFastForwardSession();

    @SerializedName(value = "membership")
    @Nullable
    public abstract Membership getMembership();

    /**
     * Returns the display name, so string concatenation shows the user's name.
     */
    @Override
    public String toString() {
        return getBasic().getDisplayName();
    }

    /**
     * getAccount, getData, getProfile, getUser and getOwner all return the same Basic object.
     */
    public Basic getAccount() {
        return getBasic();
    }

    public Basic getData() {
        return getBasic();
    }

    public Basic getProfile() {
        return getBasic();
    }

    public Basic getUser() {
        return getBasic();
    }

    public Basic getOwner() {
        return getBasic();
    }

    public ProfileInteractions getRelation() {
        return getLoggedUser();
    }

    /**
     * getAbout and getTitle both return the same AdditionalInfo.
     */
    public AdditionalInfo getAbout() {
        return getAdditional();
    }

    public AdditionalInfo getTitle() {
        return getAdditional();
    }

    public ProfileTraits getDetails() {
        return getTraits();
    }

    @Nullable
    public Membership getSubscription() {
        return getMembership();
    }

    /**
     * isVerified and isProfileComplete delegate to Basic.
     */
    public boolean isVerified() {
        return getBasic().isVerified();
    }

    public boolean isProfileComplete() {
        return getBasic().isCompletedProfile();
    }

    /**
     * Financially comfortable users post trips and browse the others' availability.
     */
    public boolean isTraveler() {
        return isFinanciallyComfortable();
    }

    /**
     * Same result as isTraveler: true only for a financially comfortable profile.
     */
    public boolean isHost() {
        return isFinanciallyComfortable();
    }

    public static TypeAdapter<UserProfile> typeAdapter(Gson gson) {
        return new AbstractUserProfile.UserProfileTypeAdapter(gson);
    }

    /**
     * Depends only on the current user, not on this profile. With no current user it returns
     * false. A financially comfortable user passes if verified or approved; any other user must be
     * approved. For example, a verified but unapproved user who is not financially comfortable
     * gets false.
     */
    public boolean isCurrentUserAuthorized() {
        if (BoilerplateApplication.getCurrentUser() != null) {
            if (BoilerplateApplication.getCurrentUser().isFinanciallyComfortable()) {
                return (BoilerplateApplication.getCurrentUser().getBasic().isVerified() ||
                        BoilerplateApplication.getCurrentUser().getBasic().isApproved());
            } else {
                return BoilerplateApplication.getCurrentUser().getBasic().isApproved();
            }
        } else {
            return false;
        }
    }

    /**
     * Reads the current user directly, with no null branch; approved or verified passes whatever
     * the financial status.
     */
    public boolean isLoggedUserEligible() {
        return BoilerplateApplication.getCurrentUser().getBasic().isApproved() ||
                BoilerplateApplication.getCurrentUser().getBasic().isVerified();
    }

    /**
     * Matches the exact status string; a null status gives false.
     */
    public boolean isLookingForFinanciallyComfortable() {
        return (getBasic().getFinancialStatus() != null && getBasic().getFinancialStatus().equals("looking_for_financially_comfortable"));
    }

    /**
     * Like the method above, this is a separate exact match. A status that equals neither string
     * makes both methods return false, which also makes isTraveler and isHost false.
     */
    public boolean isFinanciallyComfortable() {
        return (getBasic().getFinancialStatus() != null && getBasic().getFinancialStatus().equals("financially_comfortable"));
    }

}
