/*
 * Holds one int id, exposed through getId under the JSON key "id", and makes that id the sole
 * basis of toString, equals and hashCode.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Field of an id-only body.
 */
abstract class UserIdBase extends IdHolder {

  private final int id;

  UserIdBase(int id) {
    this.id = id;
  }

  @SerializedName("id")
  @Override
  public int getId() {
    return id;
  }

  @Override
  public String toString() {
    return "IdHolder{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IdHolder) {
      IdHolder that = (IdHolder) o;
      return this.id == that.getId();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For id 5 this yields 1000003 ^ 5 = 1000006, so equal ids always hash alike.
    int h = 1;
    h *= 1000003;
    h ^= id;
    return h;
  }
}
