/*
 * Wraps one Message and converts the wrapper to and from JSON shaped {"message": {...}}. The
 * nested Gson adapter hands the inner object to whatever adapter Gson gives for Message. read
 * skips unknown keys and null members and builds a MessageEnvelope, whose message is null when
 * that member is missing or null.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Value implementation of {@link SocketMessageMessage} with its Gson type adapter.
 */
final class MessageEnvelope extends SocketMessageMessage {

    MessageEnvelope(Message message) {
        super(message);
    }

    public static final class MessageEnvelopeAdapter extends TypeAdapter<MessageEnvelope2> {
        private final TypeAdapter<Message> messageAdapter;

        public MessageEnvelopeAdapter(Gson gson) {
            // Looked up once here and reused for every message read and written.
            this.messageAdapter = gson.getAdapter(Message.class);
        }

        @Override
        public void write(JsonWriter jsonWriter,
          MessageEnvelope2 object) throws IOException {
            if (object == null) {
                // A null wrapper is written as JSON null, and read turns a top-level null back
                // into null, so both directions agree.
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("message");
            this.messageAdapter
                    .write(jsonWriter, object.getMessage());
            jsonWriter.endObject();
        }

        @Override
        public MessageEnvelope2 read(
          JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            Message message = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (name) {
                    case "message":
                        message = this.messageAdapter.read(jsonReader);
                        continue;
                    default:
                        // skipValue consumes the whole value, even a nested object, so the loop
                        // stays on member boundaries.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new MessageEnvelope(message);
        }
    }
}
