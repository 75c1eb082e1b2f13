/*
 * Wraps one MessageEnvelope2 and converts the wrapper to and from JSON shaped {"data": ...},
 * delegating the inner value to the adapter Gson gives for MessageEnvelope2. read handles a
 * top-level null and skips other keys and null members. It builds a SettingsEnvelope whose data
 * stays null if no non-null data member appears.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Value implementation of {@link SocketMessageData} with its Gson type adapter.
 */
final class SettingsEnvelope extends SocketMessageData {

    SettingsEnvelope(MessageEnvelope2 messageEnvelope2) {
        super(messageEnvelope2);
    }

    public static final class SettingsEnvelopeAdapter extends TypeAdapter<NestedDataEnvelope> {

        private final TypeAdapter<MessageEnvelope2> envelopeAdapter;

        public SettingsEnvelopeAdapter(Gson gson) {
            // Looked up once from the Gson given to the constructor.
            this.envelopeAdapter = gson.getAdapter(MessageEnvelope2.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, NestedDataEnvelope object)
            throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("data");
            envelopeAdapter.write(jsonWriter, object.getData());
            jsonWriter.endObject();
        }

        @Override
        public NestedDataEnvelope read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            MessageEnvelope2 data = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // Null members go through nextNull and unknown ones through skipValue, so each
                // value is consumed exactly once and hasNext sees the next name. If the data key
                // repeats, the last value read wins.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    switch (name) {
                        case "data":
                            data = this.envelopeAdapter.read(jsonReader);
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
            }
            jsonReader.endObject();
            return new SettingsEnvelope(data);
        }
    }
}
