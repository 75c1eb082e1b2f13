/*
 * Stores the four AdditionalInfo values in final fields and gives the type value semantics:
 * toString, equals and hashCode all use the same four fields, so two instances with equal fields
 * are equal and hash alike. The class is abstract, so it is only used through a subclass.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class AutoValue_AdditionalInfo extends AdditionalInfo {

  private final String headerText;
  private final String perfectRelationship;
  private final String aboutMe;
  private final boolean usedTrial;

  AutoValue_AdditionalInfo(
      @Nullable String headerText,
      @Nullable String perfectRelationship,
      @Nullable String aboutMe,
      boolean usedTrial) {
    this.headerText = headerText;
    this.perfectRelationship = perfectRelationship;
    this.aboutMe = aboutMe;
    this.usedTrial = usedTrial;
  }

  @SerializedName("header_text")
  @Nullable
  @Override
  public String getHeaderText() {
    return headerText;
  }

  @SerializedName("perfect_relationship")
  @Nullable
  @Override
  public String getPerfectRelationship() {
    return perfectRelationship;
  }

  @SerializedName("about_me")
  @Nullable
  @Override
  public String getAboutMe() {
    return aboutMe;
  }

  @SerializedName("used_trial")
  @Override
  public boolean isUsedTrial() {
    return usedTrial;
  }

  @Override
  public String toString() {
    return "AdditionalInfo{"
        + "header_text=" + headerText + ", "
        + "perfectRelationship=" + perfectRelationship + ", "
        + "aboutMe=" + aboutMe + ", "
        + "usedTrial=" + usedTrial
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdditionalInfo) {
      AdditionalInfo that = (AdditionalInfo) o;
      // Compares against the other object's getters rather than its fields, so any AdditionalInfo
      // with the same four values is equal, and a null field matches only a null getter result;
      // for example, headerText null on both sides with the other three fields equal gives true.
      return ((this.headerText == null) ? (that.getHeaderText() == null) : this.headerText.equals(that.getHeaderText()))
          && ((this.perfectRelationship == null) ? (that.getPerfectRelationship() == null) : this.perfectRelationship.equals(that.getPerfectRelationship()))
          && ((this.aboutMe == null) ? (that.getAboutMe() == null) : this.aboutMe.equals(that.getAboutMe()))
          && (this.usedTrial == that.isUsedTrial());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field, with null counting as 0 and the
    // boolean as 1231 or 1237, so the result depends on field order as well as on the values.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (headerText == null) ? 0 : this.headerText.hashCode();
    h$ *= 1000003;
    h$ ^= (perfectRelationship == null) ? 0 : this.perfectRelationship.hashCode();
    h$ *= 1000003;
    h$ ^= (aboutMe == null) ? 0 : this.aboutMe.hashCode();
    h$ *= 1000003;
    h$ ^= usedTrial ? 1231 : 1237;
    return h$;
  }

}
