/*
 * Value implementation of one from/to leg. The two locations are required and the two notes are
 * optional. equals and hashCode cover all four fields. LocationPairBuilder collects the same four
 * values and null-checks the required ones in each setter. Its build reports every unset required
 * value at once before constructing an AutoValue_TravelLocation.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Fields of one from/to leg. The notes are never sent, so a leg read from JSON has null notes.
 */
abstract class TravelLocationBase extends LocationPair {

  private final String locationFrom;
  private final String locationTo;
  private final String fromNote;
  private final String toNote;

  /**
   * The null checks run in field order, so when both locations are null the exception names
   * locationFrom.
   */
  TravelLocationBase(String locationFrom, String locationTo, @Nullable String fromNote, @Nullable String toNote) {
    if (locationFrom == null) {
      throw new NullPointerException("Null locationFrom");
    }
    this.locationFrom = locationFrom;
    if (locationTo == null) {
      throw new NullPointerException("Null locationTo");
    }
    this.locationTo = locationTo;
    this.fromNote = fromNote;
    this.toNote = toNote;
  }

  @SerializedName("location_from")
  @Override
  public String getLocationFrom() {
    return locationFrom;
  }

  @SerializedName("location_to")
  @Override
  public String getLocationTo() {
    return locationTo;
  }

  @Nullable
  @Override
  public String getFromNote() {
    return fromNote;
  }

  @Nullable
  @Override
  public String getToNote() {
    return toNote;
  }

  @Override
  public String toString() {
    return "LocationPair{"
        + "locationFrom=" + locationFrom + ", "
        + "locationTo=" + locationTo + ", "
        + "fromNote=" + fromNote + ", "
        + "toNote=" + toNote
        + "}";
  }

  /**
   * Accepts any LocationPair and compares through its getters, so another subclass holding the
   * same four values is equal. A null note matches only a null note.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocationPair) {
      LocationPair that = (LocationPair) o;
      return (this.locationFrom.equals(that.getLocationFrom()))
          && (this.locationTo.equals(that.getLocationTo()))
          && ((this.fromNote == null) ? (that.getFromNote() == null) : this.fromNote.equals(that.getFromNote()))
          && ((this.toNote == null) ? (that.getToNote() == null) : this.toNote.equals(that.getToNote()));
    }
    return false;
  }

  /**
   * Each field is folded in by multiplying by 1000003 and then XOR-ing the field's hash, in
   * declaration order, with 0 for a null note. With both notes null, the last two steps reduce to
   * multiplications. Int overflow wraps, which is harmless for a hash.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= locationFrom.hashCode();
    h *= 1000003;
    h ^= locationTo.hashCode();
    h *= 1000003;
    h ^= (fromNote == null) ? 0 : fromNote.hashCode();
    h *= 1000003;
    h ^= (toNote == null) ? 0 : toNote.hashCode();
    return h;
  }

  static final class LocationPairBuilder extends LocationPair.Builder {
    private String locationFrom;
    private String locationTo;
    private String fromNote;
    private String toNote;

    @Override
    public LocationPair.Builder setLocationFrom(String locationFrom) {
      if (locationFrom == null) {
        throw new NullPointerException("Null locationFrom");
      }
      this.locationFrom = locationFrom;
      return this;
    }

    @Override
    public LocationPair.Builder setLocationTo(String locationTo) {
      if (locationTo == null) {
        throw new NullPointerException("Null locationTo");
      }
      this.locationTo = locationTo;
      return this;
    }

    /**
     * The notes may be left unset, in which case build passes null for them.
     */
    @Override
    public LocationPair.Builder setFromNote(@Nullable String fromNote) {
      this.fromNote = fromNote;
      return this;
    }

    @Override
    public LocationPair.Builder setToNote(@Nullable String toNote) {
      this.toNote = toNote;
      return this;
    }

    /**
     * The setters already reject null, so a required value is null here only if its setter was
     * never called. For example, calling only setLocationFrom fails with "Missing required
     * properties: locationTo".
     */
    @Override
    public LocationPair build() {
      String missing = "";
      if (locationFrom == null) {
        missing += " locationFrom";
      }
      if (locationTo == null) {
        missing += " locationTo";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TravelLocation(locationFrom, locationTo, fromNote, toNote);
    }
  }
}
