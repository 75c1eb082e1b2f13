/*
 * Immutable snapshot of how this account and another profile relate. It records whether each side
 * has seen or favorited the other, whether this account reported or blocked that profile, and any
 * access requests in either direction. The getters publish these values under JSON keys worded
 * differently from the field names. equals and hashCode cover all eight values in declaration
 * order.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class LoggedUser extends ProfileInteractions {

  /**
   * haveISeenProfile backs isProfileSeenByMe and hasMyProfileBeenSeen backs isProfileSeenByOther.
   * Keeping these pairs straight matters because the constructor takes four booleans in a row, and
   * swapping two of them compiles without error.
   */
  private final boolean haveISeenProfile;
  private final boolean hasMyProfileBeenSeen;
  private final boolean haveIFavouriteProfile;
  private final boolean hasMyProfileBeenFavourited;
  private final AccessRequest requestAccessSentToUser;
  private final boolean reported;
  private final boolean blocked;
  private final AccessRequest requestAccessReceivedFromUser;

  /**
   * Both access requests are nullable and stored unchecked, and the reported and blocked booleans
   * sit between them; arguments must follow the declaration order exactly.
   */
  LoggedUser(boolean haveISeenProfile, boolean hasMyProfileBeenSeen, boolean haveIFavouriteProfile, boolean hasMyProfileBeenFavourited, @Nullable AccessRequest requestAccessSentToUser, boolean reported, boolean blocked, @Nullable AccessRequest requestAccessReceivedFromUser) {
    this.haveISeenProfile = haveISeenProfile;
    this.hasMyProfileBeenSeen = hasMyProfileBeenSeen;
    this.haveIFavouriteProfile = haveIFavouriteProfile;
    this.hasMyProfileBeenFavourited = hasMyProfileBeenFavourited;
    this.requestAccessSentToUser = requestAccessSentToUser;
    this.reported = reported;
    this.blocked = blocked;
    this.requestAccessReceivedFromUser = requestAccessReceivedFromUser;
  }

  @SerializedName("have_i_seen_profile")
  @Override
  public boolean isProfileSeenByMe() {
    return haveISeenProfile;
  }

  @SerializedName("has_my_profile_been_seen")
  @Override
  public boolean isProfileSeenByOther() {
    return hasMyProfileBeenSeen;
  }

  @SerializedName("have_i_favorited_profile")
  @Override
  public boolean isFavoritedByMe() {
    return haveIFavouriteProfile;
  }

  @SerializedName("has_my_profile_been_favorited")
  @Override
  public boolean isFavoritedByOther() {
    return hasMyProfileBeenFavourited;
  }

  @SerializedName("request_access_sent_to_user")
  @Nullable
  @Override
  public AccessRequest getAccessRequestSent() {
    return requestAccessSentToUser;
  }

  @SerializedName("has_my_profile_reported_this_profile")
  @Override
  public boolean isReportedByMe() {
    return reported;
  }

  @SerializedName("has_my_profile_blocked_this_profile")
  @Override
  public boolean isBlockedByMe() {
    return blocked;
  }

  @SerializedName("request_access_received_from_user")
  @Nullable
  @Override
  public AccessRequest getAccessRequestReceived() {
    return requestAccessReceivedFromUser;
  }

  @Override
  public String toString() {
    return "LoggedUser{" +
        "haveISeenProfile=" + haveISeenProfile + ", " +
        "hasMyProfileBeenSeen=" + hasMyProfileBeenSeen + ", " +
        "haveIFavouriteProfile=" + haveIFavouriteProfile + ", " +
        "hasMyProfileBeenFavourited=" + hasMyProfileBeenFavourited + ", " +
        "requestAccessSentToUser=" + requestAccessSentToUser + ", " +
        "reported=" + reported + ", " +
        "blocked=" + blocked + ", " +
        "requestAccessReceivedFromUser=" + requestAccessReceivedFromUser +
        "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison goes through the ProfileInteractions getters, so another implementation holding
    // the same eight values is equal to this one.
    if (o instanceof ProfileInteractions) {
      ProfileInteractions that = (ProfileInteractions) o;
      return (this.haveISeenProfile == that.isProfileSeenByMe())
          && (this.hasMyProfileBeenSeen == that.isProfileSeenByOther())
          && (this.haveIFavouriteProfile == that.isFavoritedByMe())
          && (this.hasMyProfileBeenFavourited == that.isFavoritedByOther())
          && ((this.requestAccessSentToUser == null) ? (that.getAccessRequestSent() == null) : this.requestAccessSentToUser.equals(that.getAccessRequestSent()))
          && (this.reported == that.isReportedByMe())
          && (this.blocked == that.isBlockedByMe())
          && ((this.requestAccessReceivedFromUser == null) ? (that.getAccessRequestReceived() == null) : this.requestAccessReceivedFromUser.equals(that.getAccessRequestReceived()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each boolean contributes 1231 or 1237 after the running value is multiplied by 1000003. Two
    // instances that differ only by swapping, say, the seen-by-me and seen-by-other flags feed
    // those values in at different steps and usually get different hashes.
    int h = 1;
    h *= 1000003;
    h ^= haveISeenProfile ? 1231 : 1237;
    h *= 1000003;
    h ^= hasMyProfileBeenSeen ? 1231 : 1237;
    h *= 1000003;
    h ^= haveIFavouriteProfile ? 1231 : 1237;
    h *= 1000003;
    h ^= hasMyProfileBeenFavourited ? 1231 : 1237;
    h *= 1000003;
    h ^= (requestAccessSentToUser == null) ? 0 : requestAccessSentToUser.hashCode();
    h *= 1000003;
    h ^= reported ? 1231 : 1237;
    h *= 1000003;
    h ^= blocked ? 1231 : 1237;
    h *= 1000003;
    h ^= (requestAccessReceivedFromUser == null) ? 0 : requestAccessReceivedFromUser.hashCode();
    return h;
  }
}
