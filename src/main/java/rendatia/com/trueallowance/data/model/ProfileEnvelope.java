/*
 * Wraps one NestedDataEnvelope and converts the wrapper to and from JSON shaped {"data": {...}},
 * handing the inner object to whatever adapter Gson provides for NestedDataEnvelope. write emits
 * that one key or a JSON null. read skips other keys and null members and builds a
 * ProfileEnvelope, whose data is null when the member is missing or null.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Value implementation of {@link SocketMessage} with its Gson type adapter.
 */
final class ProfileEnvelope extends SocketMessage {

    ProfileEnvelope(NestedDataEnvelope data) {
        super(data);
    }

    public static final class ProfileEnvelopeAdapter extends TypeAdapter<DataEnvelope> {
        private final TypeAdapter<NestedDataEnvelope> envelopeAdapter;

        public ProfileEnvelopeAdapter(Gson gson) {
            this.envelopeAdapter = gson
                    .getAdapter(NestedDataEnvelope.class);
        }

        @Override
        public void write(JsonWriter jsonWriter,
          DataEnvelope object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("data");
            this.envelopeAdapter
                    .write(jsonWriter, object.getData());
            jsonWriter.endObject();
        }

        @Override
        public DataEnvelope read(
          JsonReader jsonReader) throws IOException {
            // A top-level null is consumed and returned as null rather than as an envelope with
            // null data.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            NestedDataEnvelope data = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // This check must follow nextName and come before the switch, so that {"data":
                // null} is consumed without calling the inner adapter.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (name) {
                    case "data":
                        data = this.envelopeAdapter.read(jsonReader);
                        continue;
                    default:
                        // Unknown members are skipped whole, nested values included.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new ProfileEnvelope(data);
        }
    }
}
