/*
 * Creates travel search values from a travel type, two date strings and a list of location pairs,
 * and supplies the Gson adapter that maps them to the keys travel_type, date_from, date_to and
 * locations. The list delegate comes from Gson for List<LocationPair>, so each element goes
 * through whichever adapter that Gson has for LocationPair. read accepts the keys in any order,
 * skips unknown keys and null values, and leaves absent fields null.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_TravelSearch extends TravelSearchBase {

  AutoValue_TravelSearch(
      String travelType,
      String dateFrom,
      String dateTo,
      List<LocationPair> locations) {
    super(travelType, dateFrom, dateTo, locations);
  }

  public static final class TravelSearchTypeAdapter extends TypeAdapter<TravelPlan2> {

    private final TypeAdapter<String> travelTypeAdapter;
    private final TypeAdapter<String> dateFromAdapter;
    private final TypeAdapter<String> dateToAdapter;
    /**
     * Dates are kept as plain strings, and this adapter neither parses them nor checks their
     * format.
     */
    private final TypeAdapter<List<LocationPair>> locationsAdapter;

    public TravelSearchTypeAdapter(Gson gson) {
      this.travelTypeAdapter = gson.getAdapter(String.class);
      this.dateFromAdapter = gson.getAdapter(String.class);
      this.dateToAdapter = gson.getAdapter(String.class);
      // TypeToken.getParameterized builds the List<LocationPair> type at run time; the cast is
      // unchecked but matches the token's type arguments.
      this.locationsAdapter = (TypeAdapter<List<LocationPair>>) gson.getAdapter(TypeToken.getParameterized(List.class, LocationPair.class));
    }

    @Override
    public void write(JsonWriter out, TravelPlan2 value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("travel_type");
      travelTypeAdapter.write(out, value.getTravelType());
      out.name("date_from");
      dateFromAdapter.write(out, value.getDateFrom());
      out.name("date_to");
      dateToAdapter.write(out, value.getDateTo());
      out.name("locations");
      // A null list goes through the list adapter, which writes a JSON null for it.
      locationsAdapter.write(out, value.getLocations());
      out.endObject();
    }

    @Override
    public TravelPlan2 read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String travelType = null;
      String dateFrom = null;
      String dateTo = null;
      List<LocationPair> locations = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "travel_type": {
            travelType = travelTypeAdapter.read(in);
            break;
          }
          case "date_from": {
            dateFrom = dateFromAdapter.read(in);
            break;
          }
          case "date_to": {
            dateTo = dateToAdapter.read(in);
            break;
          }
          case "locations": {
            // An empty JSON array gives an empty list, which differs from a missing or null
            // locations key because that leaves the list null.
            locations = locationsAdapter.read(in);
            break;
          }
          default: {
            in.skipValue();
          }
        }
      }
      in.endObject();
      return new AutoValue_TravelSearch(
          travelType,
          dateFrom,
          dateTo,
          locations);
    }
  }

}
