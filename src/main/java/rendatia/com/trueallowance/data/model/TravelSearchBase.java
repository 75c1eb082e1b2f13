/*
 * Value implementation of a travel plan with four required fields: type, start date, end date and
 * the list of legs. equals and hashCode cover all four. TravelPlanBuilder null-checks each value
 * in its setter. Its build lists every unset field in one IllegalStateException before
 * constructing an AutoValue_TravelSearch.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields of a travel plan: type, date range and the list of legs, all required.
 */
abstract class TravelSearchBase extends TravelPlan2 {

  private final String travelType;
  private final String dateFrom;
  private final String dateTo;
  private final List<LocationPair> locations;

  /**
   * dateFrom and dateTo are plain strings; nothing here checks their format or that dateFrom comes
   * first.
   */
  TravelSearchBase(String travelType, String dateFrom, String dateTo, List<LocationPair> locations) {
    if (travelType == null) {
      throw new NullPointerException("Null travelType");
    }
    this.travelType = travelType;
    if (dateFrom == null) {
      throw new NullPointerException("Null dateFrom");
    }
    this.dateFrom = dateFrom;
    if (dateTo == null) {
      throw new NullPointerException("Null dateTo");
    }
    this.dateTo = dateTo;
    if (locations == null) {
      throw new NullPointerException("Null locations");
    }
    // The list is kept as passed, not copied, so equals, hashCode and toString reflect whatever it
    // contains when they are called.
    this.locations = locations;
  }

  @SerializedName("travel_type")
  @Override
  public String getTravelType() {
    return travelType;
  }

  @SerializedName("date_from")
  @Override
  public String getDateFrom() {
    return dateFrom;
  }

  @SerializedName("date_to")
  @Override
  public String getDateTo() {
    return dateTo;
  }

  @SerializedName("locations")
  @Override
  public List<LocationPair> getLocations() {
    return locations;
  }

  @Override
  public String toString() {
    return "TravelPlan{"
        + "travelType=" + travelType + ", "
        + "dateFrom=" + dateFrom + ", "
        + "dateTo=" + dateTo + ", "
        + "locations=" + locations
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any TravelPlan2 with the same four values is equal. locations uses List.equals, which needs
    // the same legs in the same order, each compared by its own equals.
    if (o instanceof TravelPlan2) {
      TravelPlan2 that = (TravelPlan2) o;
      return (this.travelType.equals(that.getTravelType()))
          && (this.dateFrom.equals(that.getDateFrom()))
          && (this.dateTo.equals(that.getDateTo()))
          && (this.locations.equals(that.getLocations()));
    }
    return false;
  }

  /**
   * Same multiply-then-XOR scheme as equals' field order. locations contributes List.hashCode,
   * which combines the element hashes in order.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= travelType.hashCode();
    h *= 1000003;
    h ^= dateFrom.hashCode();
    h *= 1000003;
    h ^= dateTo.hashCode();
    h *= 1000003;
    h ^= locations.hashCode();
    return h;
  }

  static final class TravelPlanBuilder extends TravelPlan2.Builder {
    private String travelType;
    private String dateFrom;
    private String dateTo;
    private List<LocationPair> locations;

    @Override
    public TravelPlan2.Builder setTravelType(String travelType) {
      if (travelType == null) {
        throw new NullPointerException("Null travelType");
      }
      this.travelType = travelType;
      return this;
    }

    @Override
    public TravelPlan2.Builder setDateFrom(String dateFrom) {
      if (dateFrom == null) {
        throw new NullPointerException("Null dateFrom");
      }
      this.dateFrom = dateFrom;
      return this;
    }

    @Override
    public TravelPlan2.Builder setDateTo(String dateTo) {
      if (dateTo == null) {
        throw new NullPointerException("Null dateTo");
      }
      this.dateTo = dateTo;
      return this;
    }

    /**
     * An empty list is accepted; only null is rejected.
     */
    @Override
    public TravelPlan2.Builder setLocations(List<LocationPair> locations) {
      if (locations == null) {
        throw new NullPointerException("Null locations");
      }
      this.locations = locations;
      return this;
    }

    /**
     * A field is null here only if its setter was never called. For example, calling only
     * setTravelType fails with "Missing required properties: dateFrom dateTo locations", naming
     * all three missing fields at once.
     */
    @Override
    public TravelPlan2 build() {
      String missing = "";
      if (travelType == null) {
        missing += " travelType";
      }
      if (dateFrom == null) {
        missing += " dateFrom";
      }
      if (dateTo == null) {
        missing += " dateTo";
      }
      if (locations == null) {
        missing += " locations";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TravelSearch(travelType, dateFrom, dateTo, locations);
    }
  }
}
