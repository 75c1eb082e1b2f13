/*
 * Holds a single token string and converts it to and from JSON shaped {"token": "..."} through the
 * nested Gson adapter. write emits that one-key object, or a JSON null for a null value. read
 * accepts the keys in any order and ignores other keys and null members. It returns null for a
 * top-level JSON null, and otherwise builds a new AuthToken2 even when no token was found.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Value implementation of {@link PayPalToken} with its Gson type adapter.
 */
final class AuthToken2 extends PayPalToken {

    AuthToken2(String token) {
        super(token);
    }

    public static final class AuthTokenAdapter extends TypeAdapter<AuthToken3> {
        /**
         * Looked up once from Gson in the constructor and reused for every token read and written.
         */
        private final TypeAdapter<String> tokenAdapter;

        public AuthTokenAdapter(Gson gson) {
            this.tokenAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter,
          AuthToken3 object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("token");
            this.tokenAdapter.write(jsonWriter, object.getToken());
            jsonWriter.endObject();
        }

        @Override
        public AuthToken3 read(
          JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String token = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // A member whose value is null is consumed and skipped, so {"token": null} leaves
                // token at its starting null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (name) {
                    case "token":
                        token = this.tokenAdapter.read(jsonReader);
                        continue;
                    default:
                        // skipValue consumes the whole unknown value, including nested objects, so
                        // the next nextName call lands on a name. For example,
                        // {"token":"a","x":{}} still yields token a.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            return new AuthToken2(token);
        }
    }
}
