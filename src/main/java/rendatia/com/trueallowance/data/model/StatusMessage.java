/*
 * Lets Gson turn status records carrying an id, a status and a text into JSON and back. The
 * abstract class only hands its three fields to StatusValue, and all the conversion lives in the
 * nested adapter. Adapters for Integer and String are fetched once at construction and then
 * reused. Writing takes values from the AccessRequest getters, and reading collects them into
 * locals and constructs the result only after the object closes.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class StatusMessage extends StatusValue {

    StatusMessage(int id, String status, String statusText) {
        super(id, status, statusText);
    }

    /**
     * Adapter for AccessRequest using the keys "id", "status" and "text"; reading always
     * builds a Choice.
     */
    public static final class StatusMessageTypeAdapter extends TypeAdapter<AccessRequest> {
        private final TypeAdapter<Integer> idAdapter;
        private final TypeAdapter<String> statusAdapter;
        private final TypeAdapter<String> textAdapter;
        /**
         * The Gson instance serves only to resolve the three field adapters and is not stored.
         */
        public StatusMessageTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Integer.class);
            this.statusAdapter = gson.getAdapter(String.class);
            this.textAdapter = gson.getAdapter(String.class);
        }
        public void writeStatusMessage(JsonWriter out, AccessRequest value) throws IOException {
            // A null value is written as JSON null, which readStatusMessage reads back as null.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("id");
            idAdapter.write(out, value.getId());
            out.name("status");
            statusAdapter.write(out, value.getStatus());
            // These keys must stay identical to the case labels in readStatusMessage, or a written
            // field is skipped as unknown when read back.
            out.name("text");
            textAdapter.write(out, value.getText());
            out.endObject();
        }
        public AccessRequest readStatusMessage(JsonReader in) throws IOException {
            if ( in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            // Defaults apply when a key is missing or null: for example, {"status":"ok"} reads as
            // id 0, status "ok" and text null.
            int id = 0;
            String status = null;
            String text = null;
            while ( in.hasNext() ) {
                String _name = in.nextName();
                // A null value is consumed and ignored, which also stops a null from being unboxed
                // into the int id.
                if ( in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        // If a key repeats, the last value read wins.
                        id = idAdapter.read(in);
                        break;
                    }
                    case "status": {
                        status = statusAdapter.read(in);
                        break;
                    }
                    case "text": {
                        text = textAdapter.read(in);
                        break;
                    }
                    default: {
                        // Values under other keys are skipped entirely so parsing can continue
                        // with the next name.
                        in.skipValue();
                        break;
                    }
                }
            }
            in.endObject();
            return new Choice(id, status, text);
        }
        @Override
        public void write(JsonWriter out, AccessRequest value) throws IOException {
            writeStatusMessage(out, value);
        }
        @Override
        public AccessRequest read(JsonReader in) throws IOException {
            return readStatusMessage(in);
        }
    }
}
