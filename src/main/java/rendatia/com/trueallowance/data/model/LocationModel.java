/*
 * Immutable place value made of optional continent, country and city strings, read under matching
 * JSON keys and compared or hashed with null-aware logic over all three.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class LocationModel extends Location2 {

  private final String continent;
  private final String country;
  private final String city;

  /**
   * Every part may be null, for example a location known only down to the country.
   */
  LocationModel(@Nullable String continent, @Nullable String country, @Nullable String city) {
    this.continent = continent;
    this.country = country;
    this.city = city;
  }

  @SerializedName("continent")
  @Nullable
  @Override
  public String getContinent() {
    return continent;
  }

  @SerializedName("country")
  @Nullable
  @Override
  public String getCountry() {
    return country;
  }

  @SerializedName("city")
  @Nullable
  @Override
  public String getCity() {
    return city;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Location2) {
      Location2 that = (Location2) o;
      // Two nulls in the same slot match, but a null against a value does not, so a location with
      // only a country never equals one that also has a city.
      return ((this.continent == null) ? (that.getContinent() == null) : this.continent.equals(that.getContinent()))
          && ((this.country == null) ? (that.getCountry() == null) : this.country.equals(that.getCountry()))
          && ((this.city == null) ? (that.getCity() == null) : this.city.equals(that.getCity()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (continent == null) ? 0 : continent.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : country.hashCode();
    h *= 1000003;
    h ^= (city == null) ? 0 : city.hashCode();
    return h;
  }
}
