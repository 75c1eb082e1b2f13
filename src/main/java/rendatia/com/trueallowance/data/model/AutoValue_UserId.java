/*
 * Wraps a single integer id through UserIdBase and supplies the Gson adapter that writes and reads
 * it as {"id": n}.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UserId extends UserIdBase {

  AutoValue_UserId(
      int id) {
    super(id);
  }

  public static final class UserIdTypeAdapter extends TypeAdapter<IdHolder> {

    private final TypeAdapter<Integer> idAdapter;

    public UserIdTypeAdapter(Gson gson) {
      this.idAdapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter out, IdHolder value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("id");
      idAdapter.write(out, value.getId());
      out.endObject();
    }

    @Override
    public IdHolder read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // 0 is the result for a missing or null id, so {} and {"id":0} cannot be told apart after
      // reading.
      int id = 0;
      while (in.hasNext()) {
        String _name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            // The null check before the switch keeps this Integer from being null when it is
            // unboxed.
            id = idAdapter.read(in);
            break;
          }
          default: {
            // Other keys are skipped, so any object that has an id key, such as a full profile,
            // can be read as an IdHolder that keeps only its id.
            in.skipValue();
          }
        }
      }
      in.endObject();
      return new AutoValue_UserId(
          id);
    }
  }

}
