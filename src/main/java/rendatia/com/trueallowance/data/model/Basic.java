/*
 * Defines the account part of a profile as an AutoValue type. Its getters carry the JSON keys, and
 * a Gson adapter is attached through typeAdapter. The class adds no state of its own. Each
 * convenience getter passes straight through to one of three abstract properties, the picture, the
 * username or the role string, or to the completion values. This keeps every alias consistent with
 * the value it stands for.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Account part of a profile: login, role, wizard progress, profile picture and review flags.
 * financials_search holds the role, "financially_comfortable" or
 * "looking_for_financially_comfortable".
 */
@AutoValue
public abstract class Basic implements Parcelable {

    @SerializedName("email")
    @Nullable
    public abstract String getEmail();

    @SerializedName("completed_profile")
    public abstract boolean isCompletedProfile();

    @SerializedName("profile_percentage")
    public abstract int getProfilePercentage();

    @SerializedName("username")
    @Nullable
    public abstract String getUsername();

    @SerializedName("gender")
    @Nullable
    public abstract String getGender();

    @SerializedName("financials_search")
    @Nullable
    public abstract String getFinancialSearch();

    @SerializedName("search_for")
    @Nullable
    public abstract String getSearchingFor();

    /**
     * Not marked Nullable. Even so, the JSON adapter leaves it null when "profile_attachment" is
     * absent or null.
     */
    @SerializedName("profile_attachment")
    public abstract ProfileAttachment getProfilePicture();

    @SerializedName("is_premium")
    public abstract boolean isPremium();

    @SerializedName("is_online")
    public abstract boolean isOnline();

    @SerializedName("display_profile")
    public abstract boolean isDisplayProfile();

    @SerializedName("display_hidden_package")
    public abstract boolean isDisplayHiddenPackage();

    @SerializedName("is_approved")
    public abstract boolean isApproved();

    @SerializedName("is_verified")
    public abstract boolean isVerified();

    @SerializedName("is_test_account")
    public abstract boolean isTestAccount();

    /**
     * getAvatar, getPhoto and getMainPhoto all return the same picture, so no alias can differ
     * from getProfilePicture.
     */
    public ProfileAttachment getAvatar() {
        return getProfilePicture();
    }

    public ProfileAttachment getPhoto() {
        return getProfilePicture();
    }

    public ProfileAttachment getMainPhoto() {
        return getProfilePicture();
    }

    /**
     * getDisplayName and getName both return getUsername, including null when no username was
     * sent.
     */
    @Nullable
    public String getDisplayName() {
        return getUsername();
    }

    @Nullable
    public String getName() {
        return getUsername();
    }

    /**
     * getCompletionPercentage and getProgress return the stored percentage unchanged, with no
     * clamping.
     */
    public int getCompletionPercentage() {
        return getProfilePercentage();
    }

    public int getProgress() {
        return getProfilePercentage();
    }

    /**
     * isProfileComplete and getCompletedProfile both report the completed_profile flag. They do
     * not compare against the percentage.
     */
    public boolean isProfileComplete() {
        return isCompletedProfile();
    }

    public boolean getCompletedProfile() {
        return isCompletedProfile();
    }

    /**
     * The six role getters that follow all return getFinancialSearch, so changing that one value
     * changes all of them.
     */
    @Nullable
    public String getFinancialStatus() {
        return getFinancialSearch();
    }

    @Nullable
    public String getFinancialsSearch() {
        return getFinancialSearch();
    }

    @Nullable
    public String getLookingFor() {
        return getFinancialSearch();
    }

    @Nullable
    public String getUserType() {
        return getFinancialSearch();
    }

    @Nullable
    public String getAccountType() {
        return getFinancialSearch();
    }

    @Nullable
    public String getUserGroup() {
        return getFinancialSearch();
    }

    /**
     * Each call returns a new BasicTypeAdapter bound to the given Gson. That adapter reads and
     * writes the keys declared above.
     */
    public static TypeAdapter<Basic> typeAdapter(Gson gson) {
        return new AutoValue_Basic.BasicTypeAdapter(gson);
    }
}
