/*
 * Holds the fifteen profile values as immutable fields and gives Basic its getters, text form,
 * equality and hash. The constructor stores each value as passed and refuses only a null
 * profilePicture, so later methods can use that field without a null check. Each getter carries a
 * @SerializedName with its snake_case JSON key. equals and hashCode read the other object only
 * through Basic getters, so any Basic subtype with the same values matches.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable model class for a basic profile data.
 *
 */
abstract class BasicProfileValue extends Basic {

    /**
     * email, username, gender, financialSearch and searchingFor may be null; every other field is
     * a primitive or the non-null profilePicture.
     */
    private final String email;
    private final boolean completedProfile;
    private final int profilePercentage;
    private final String username;
    private final String gender;
    private final String financialSearch;
    private final String searchingFor;
    private final ProfileAttachment profilePicture;
    private final boolean premium;
    private final boolean online;
    private final boolean displayProfile;
    private final boolean displayHiddenPackage;
    private final boolean approved;
    private final boolean verified;
    private final boolean testAccount;

    /**
     * Takes the values in the order the fields are declared; equal arguments give objects that are
     * equal under equals and hash alike.
     */
    BasicProfileValue(@Nullable String email, boolean completedProfile, int profilePercentage,
      @Nullable String username, @Nullable String gender, @Nullable String financialSearch,
      @Nullable String searchingFor, ProfileAttachment profilePicture, boolean premium,
      boolean online, boolean displayProfile, boolean displayHiddenPackage, boolean approved,
      boolean verified, boolean testAccount) {
        this.email = email;
        this.completedProfile = completedProfile;
        this.profilePercentage = profilePercentage;
        this.username = username;
        this.gender = gender;
        this.financialSearch = financialSearch;
        this.searchingFor = searchingFor;
        // The check runs before the assignment, so a null picture throws NullPointerException with
        // the message "Null profilePicture" and no object is created.
        if (profilePicture == null) {
            throw new NullPointerException("Null profilePicture");
        }
        this.profilePicture = profilePicture;
        this.premium = premium;
        this.online = online;
        this.displayProfile = displayProfile;
        this.displayHiddenPackage = displayHiddenPackage;
        this.approved = approved;
        this.verified = verified;
        this.testAccount = testAccount;
    }

    @Override
    @SerializedName("email")
    @Nullable
    public String getEmail() {
        return email;
    }

    @Override
    @SerializedName("completed_profile")
    public boolean isCompletedProfile() {
        return completedProfile;
    }

    @Override
    @SerializedName("profile_percentage")
    public int getProfilePercentage() {
        // A plain int with no range check, returned exactly as passed to the constructor.
        return profilePercentage;
    }

    @Override
    @SerializedName("username")
    @Nullable
    public String getUsername() {
        return username;
    }

    @Override
    @SerializedName("gender")
    @Nullable
    public String getGender() {
        return gender;
    }

    /**
     * The JSON key is financials_search, with an extra s, which differs from the field name.
     */
    @Override
    @SerializedName("financials_search")
    @Nullable
    public String getFinancialSearch() {
        return financialSearch;
    }

    /**
     * Keyed as search_for in JSON, not searching_for.
     */
    @Override
    @SerializedName("search_for")
    @Nullable
    public String getSearchingFor() {
        return searchingFor;
    }

    /**
     * Keyed as profile_attachment in JSON although the getter name says picture; the result is
     * never null.
     */
    @Override
    @SerializedName("profile_attachment")
    public ProfileAttachment getProfilePicture() {
        return profilePicture;
    }

    /**
     * The flags premium, online, approved, verified and test account use is_ prefixed keys, while
     * completed_profile, display_profile and display_hidden_package do not.
     */
    @Override
    @SerializedName("is_premium")
    public boolean isPremium() {
        return premium;
    }

    @Override
    @SerializedName("is_online")
    public boolean isOnline() {
        return online;
    }

    @Override
    @SerializedName("display_profile")
    public boolean isDisplayProfile() {
        return displayProfile;
    }

    @Override
    @SerializedName("display_hidden_package")
    public boolean isDisplayHiddenPackage() {
        return displayHiddenPackage;
    }

    @Override
    @SerializedName("is_approved")
    public boolean isApproved() {
        return approved;
    }

    @Override
    @SerializedName("is_verified")
    public boolean isVerified() {
        return verified;
    }

    @Override
    @SerializedName("is_test_account")
    public boolean isTestAccount() {
        return testAccount;
    }

    @Override
    public String toString() {
        // Labels premium and online as isPremium and isOnline and names the type Basic; null
        // strings print as null.
        return "Basic{"
                + "email=" + email + ", "
                + "completedProfile=" + completedProfile + ", "
                + "profilePercentage=" + profilePercentage + ", "
                + "username=" + username + ", "
                + "gender=" + gender + ", "
                + "financialSearch=" + financialSearch + ", "
                + "searchingFor=" + searchingFor + ", "
                + "profilePicture=" + profilePicture + ", "
                + "isPremium=" + premium + ", "
                + "isOnline=" + online + ", "
                + "displayProfile=" + displayProfile + ", "
                + "displayHiddenPackage=" + displayHiddenPackage + ", "
                + "approved=" + approved + ", "
                + "verified=" + verified + ", "
                + "testAccount=" + testAccount
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Basic with equal getter values is equal, whatever its class. All fifteen fields are
        // compared: the five nullable strings null-aware, profilePicture directly, and the
        // primitives with ==.
        if (o instanceof Basic) {
            Basic that = (Basic) o;
            // profilePicture is dereferenced without a null check because the constructor
            // guarantees it; the other object's picture is only passed in as the argument.
            return ((this.email == null) ? (that.getEmail() == null) : this.email.equals(that.getEmail()))
                    && (this.completedProfile == that.isCompletedProfile())
                    && (this.profilePercentage == that.getProfilePercentage())
                    && ((this.username == null) ? (that.getUsername() == null) : this.username.equals(that.getUsername()))
                    && ((this.gender == null) ? (that.getGender() == null) : this.gender.equals(that.getGender()))
                    && ((this.financialSearch == null) ? (that.getFinancialSearch() == null) : this.financialSearch.equals(that.getFinancialSearch()))
                    && ((this.searchingFor == null) ? (that.getSearchingFor() == null) : this.searchingFor.equals(that.getSearchingFor()))
                    && (this.profilePicture.equals(that.getProfilePicture()))
                    && (this.premium == that.isPremium())
                    && (this.online == that.isOnline())
                    && (this.displayProfile == that.isDisplayProfile())
                    && (this.displayHiddenPackage == that.isDisplayHiddenPackage())
                    && (this.approved == that.isApproved())
                    && (this.verified == that.isVerified())
                    && (this.testAccount == that.isTestAccount());
        }
        // Any object that is not a Basic, including null, is unequal.
        return false;
    }

    @Override
    public int hashCode() {
        // This hashes the same fifteen fields as equals. Booleans add 1231 or 1237, null strings
        // add 0, and the int is XORed directly. Adding a field means updating the constructor,
        // equals, hashCode and toString together, or equal objects could hash apart.
        int h = 1;
        // Each step multiplies the running value by 1000003 and then XORs in one field, so field
        // order matters: after this line h is 1000003, and then the email hash is mixed in. int
        // overflow wraps, which does no harm because equal fields still give equal results.
        h *= 1000003;
        h ^= (email == null) ? 0 : this.email.hashCode();
        h *= 1000003;
        h ^= (completedProfile) ? 1231 : 1237;
        h *= 1000003;
        // The int is mixed in as is, so a profilePercentage of 0 leaves h unchanged at this step.
        h ^= this.profilePercentage;
        h *= 1000003;
        h ^= (username == null) ? 0 : this.username.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : this.gender.hashCode();
        h *= 1000003;
        h ^= (financialSearch == null) ? 0 : this.financialSearch.hashCode();
        h *= 1000003;
        h ^= (searchingFor == null) ? 0 : this.searchingFor.hashCode();
        h *= 1000003;
        h ^= this.profilePicture.hashCode();
        h *= 1000003;
        h ^= (premium) ? 1231 : 1237;
        h *= 1000003;
        h ^= (online) ? 1231 : 1237;
        h *= 1000003;
        h ^= (displayProfile) ? 1231 : 1237;
        h *= 1000003;
        h ^= (displayHiddenPackage) ? 1231 : 1237;
        h *= 1000003;
        h ^= (approved) ? 1231 : 1237;
        h *= 1000003;
        h ^= (verified) ? 1231 : 1237;
        h *= 1000003;
        h ^= (testAccount) ? 1231 : 1237;
        return h;
    }

}
