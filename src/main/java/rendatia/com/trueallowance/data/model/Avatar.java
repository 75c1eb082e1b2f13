/*
 * Converts a Photo to and from a JSON object with an integer "id" and a string "url". write emits
 * both keys, or a JSON null for a null Photo. read takes the keys in any order, skips unknown keys
 * and null members, and returns a new Avatar built from the id and url.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Value implementation of {@link PresetAvatar} with its Gson type adapter.
 */
final class Avatar extends PresetAvatar {

    Avatar(int cutouts, String abstract_) {
        super(cutouts, abstract_);
    }

    public static final class AvatarAdapter extends TypeAdapter<Photo> {
        private final TypeAdapter<Integer> idAdapter;
        private final TypeAdapter<String> urlAdapter;

        public AvatarAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Integer.class);
            this.urlAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter,
          Photo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.idAdapter.write(jsonWriter, object.getId());
            jsonWriter.name("url");
            this.urlAdapter.write(jsonWriter, object.getUrl());
            jsonWriter.endObject();
        }

        @Override
        public Photo read(
          JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String url = null;
            // id starts at 0 and url at null, so a missing or null member keeps these defaults;
            // {"url":"u"} yields id 0 and url u.
            int id = 0;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // Null members are consumed here, before the switch, so the id case never unboxes
                // an Integer read from a JSON null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (name) {
                    case  "id":
                        id = this.idAdapter.read(jsonReader);
                        continue;
                    case  "url":
                        url = this.urlAdapter.read(jsonReader);
                        continue;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // The id goes to the first constructor parameter and the url to the second.
            return new Avatar(id,url);
        }
    }
}
