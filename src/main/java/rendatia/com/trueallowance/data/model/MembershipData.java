/*
 * Immutable membership record with an optional type, a required package string and an expiry held
 * as a long. The values are published under JSON keys and compared field by field against any
 * Membership.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class MembershipData extends Membership {

  private final String type;
  private final String subscriptionPackage;
  private final long expires;

  /**
   * A null package throws NullPointerException with a message naming subscription_package, while
   * the JSON key is package; type may be null and expires is unchecked.
   */
  MembershipData(@Nullable String type, String subscriptionPackage, long expires) {
    this.type = type;
    if (subscriptionPackage == null) {
      throw new NullPointerException("Null subscription_package");
    }
    this.subscriptionPackage = subscriptionPackage;
    this.expires = expires;
  }

  @SerializedName("type")
  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @SerializedName("package")
  @Override
  public String getSubscriptionPackage() {
    return subscriptionPackage;
  }

  @SerializedName("expires")
  @Override
  public long getExpires() {
    return expires;
  }

  @Override
  public String toString() {
    return "Membership{" +
        "type=" + type + ", " +
        "subscription_package=" + subscriptionPackage + ", " +
        "expires=" + expires +
        "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Membership) {
      Membership that = (Membership) o;
      return ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
          && (this.subscriptionPackage.equals(that.getSubscriptionPackage()))
          && (this.expires == that.getExpires());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= subscriptionPackage.hashCode();
    h *= 1000003;
    // The long expiry is folded to an int by XORing its upper and lower 32 bits, so values from 0
    // to 2^31 - 1 contribute unchanged.
    h ^= (int) (expires >>> 32 ^ expires);
    return h;
  }
}
