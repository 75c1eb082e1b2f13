/*
 * Immutable session record holding an id, an optional user profile, integer register and end
 * times, an optional category list and an optional status string. The getters publish these values
 * under JSON keys. equals and hashCode cover all six values, and two nulls in the same slot count
 * as equal.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class FastForwardSession2 extends FastForwardSession {

  private final int id;
  private final UserProfile user;
  private final int registerTime;
  private final int endTime;
  private final List<Category> categories;
  private final String status;

  /**
   * The list reference is stored as passed, without a copy, so any later change to that list
   * object shows through getCategories, equals and hashCode.
   */
  FastForwardSession2(int id, @Nullable UserProfile user, int registerTime, int endTime, @Nullable List<Category> categories, @Nullable String status) {
    this.id = id;
    this.user = user;
    this.registerTime = registerTime;
    this.endTime = endTime;
    this.categories = categories;
    this.status = status;
  }

  @SerializedName("id")
  @Override
  public int getId() {
    return id;
  }

  @SerializedName("user")
  @Nullable
  @Override
  public UserProfile getUser() {
    return user;
  }

  @SerializedName("register_time")
  @Override
  public int getRegisterTime() {
    return registerTime;
  }

  /**
   * The field is named endTime, but the JSON key is time_end and the getter is getTimeEnd.
   */
  @SerializedName("time_end")
  @Override
  public int getTimeEnd() {
    return endTime;
  }

  @SerializedName("categories")
  @Nullable
  @Override
  public List<Category> getCategories() {
    return categories;
  }

  @SerializedName("status")
  @Nullable
  @Override
  public String getStatus() {
    return status;
  }

  @Override
  public String toString() {
    return "FastForwardSession{" +
        "id=" + id + ", " +
        "user=" + user + ", " +
        "registerTime=" + registerTime + ", " +
        "endTime=" + endTime + ", " +
        "categoryList=" + categories + ", " +
        "status=" + status +
        "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FastForwardSession) {
      FastForwardSession that = (FastForwardSession) o;
      // Categories are compared with List.equals, which is order-sensitive and compares elements
      // with their own equals; the same categories in a different order make two sessions unequal.
      return (this.id == that.getId())
          && ((this.user == null) ? (that.getUser() == null) : this.user.equals(that.getUser()))
          && (this.registerTime == that.getRegisterTime())
          && (this.endTime == that.getTimeEnd())
          && ((this.categories == null) ? (that.getCategories() == null) : this.categories.equals(that.getCategories()))
          && ((this.status == null) ? (that.getStatus() == null) : this.status.equals(that.getStatus()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id;
    h *= 1000003;
    h ^= (user == null) ? 0 : user.hashCode();
    h *= 1000003;
    h ^= registerTime;
    h *= 1000003;
    h ^= endTime;
    h *= 1000003;
    // List.hashCode combines the element hashes in order, which stays consistent with the
    // order-sensitive list comparison in equals.
    h ^= (categories == null) ? 0 : categories.hashCode();
    h *= 1000003;
    h ^= (status == null) ? 0 : status.hashCode();
    return h;
  }
}
