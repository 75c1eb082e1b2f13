/*
 * Creates location pairs through TravelLocationBase and supplies the Gson adapter for
 * LocationPair. The adapter handles only location_from and location_to: write emits just those two
 * keys, so note values never reach the JSON, and read fills only the two locations.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TravelLocation extends TravelLocationBase {

  AutoValue_TravelLocation(
      String locationFrom,
      String locationTo,
      String fromNote,
      String toNote) {
    super(locationFrom, locationTo, fromNote, toNote);
  }

  public static final class TravelLocationTypeAdapter extends TypeAdapter<LocationPair> {

    /**
     * There are no adapters for the note fields because neither write nor read touches them.
     */
    private final TypeAdapter<String> locationFromAdapter;
    private final TypeAdapter<String> locationToAdapter;

    public TravelLocationTypeAdapter(Gson gson) {
      this.locationFromAdapter = gson.getAdapter(String.class);
      this.locationToAdapter = gson.getAdapter(String.class);
    }

    /**
     * A round trip through write and then read keeps both locations and loses both notes.
     */
    @Override
    public void write(JsonWriter out, LocationPair value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("location_from");
      locationFromAdapter.write(out, value.getLocationFrom());
      out.name("location_to");
      locationToAdapter.write(out, value.getLocationTo());
      out.endObject();
    }

    @Override
    public LocationPair read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String locationFrom = null;
      String locationTo = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A null location is consumed and skipped, which leaves that location null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "location_from": {
            locationFrom = locationFromAdapter.read(in);
            break;
          }
          case "location_to": {
            locationTo = locationToAdapter.read(in);
            break;
          }
          default: {
            // Unknown keys are skipped whole, and that includes any note keys, because the switch
            // has no case for them.
            in.skipValue();
          }
        }
      }
      in.endObject();
      // Only the two location fields come from JSON; the others stay null.
      return new AutoValue_TravelLocation(
          locationFrom,
          locationTo,
          null,
          null);
    }
  }

}
