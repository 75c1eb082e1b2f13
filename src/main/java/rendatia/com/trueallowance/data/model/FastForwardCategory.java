/*
 * Immutable category value with an int id and required name and tag strings, exposed under JSON
 * keys and compared field by field against any Category.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.annotations.SerializedName;

abstract class FastForwardCategory extends Category {

  private final int id;
  private final String name;
  private final String tag;

  /**
   * A null name or tag fails here with NullPointerException, which lets equals and hashCode call
   * methods on both strings without null checks.
   */
  FastForwardCategory(int id, String name, String tag) {
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (tag == null) {
      throw new NullPointerException("Null tag");
    }
    this.tag = tag;
  }

  @SerializedName("id")
  @Override
  public int getId() {
    return id;
  }

  @SerializedName("name")
  @Override
  public String getName() {
    return name;
  }

  @SerializedName("tag")
  @Override
  public String getTag() {
    return tag;
  }

  @Override
  public String toString() {
    return "FastForwardCategory{" +
        "id=" + id + ", " +
        "name=" + name + ", " +
        "tag=" + tag +
        "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Category) {
      Category that = (Category) o;
      return (this.id == that.getId())
          && (this.name.equals(that.getName()))
          && (this.tag.equals(that.getTag()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field is mixed in by multiplying by 1000003 and then XORing the
    // field's hash, so the order of the fields affects the result.
    int h = 1;
    h *= 1000003;
    h ^= id;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= tag.hashCode();
    return h;
  }
}
