/*
 * Serializes Location2 values as JSON objects with continent, country and city strings, each read
 * and written through the Gson String adapter. write emits all three keys in order. read matches
 * keys in any order, leaves absent or null keys as null, skips unrecognized keys and returns a
 * LocationValue. Each key is first mapped to a small field index, and that index then picks which
 * local to fill.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class LocationBase extends LocationModel {

    LocationBase(@Nullable String continent, @Nullable String country, @Nullable String city) {
        super(continent, country, city);
    }

    public static final class LocationTypeAdapter extends TypeAdapter<Location2> {
        private final TypeAdapter<String> continentAdapter;
        private final TypeAdapter<String> countryAdapter;
        private final TypeAdapter<String> cityAdapter;

        public LocationTypeAdapter(Gson gson) {
            this.continentAdapter = gson.getAdapter(String.class);
            this.countryAdapter = gson.getAdapter(String.class);
            this.cityAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter out, Location2 location) throws IOException {
            if (location == null) {
                out.nullValue();
            } else {
                out.beginObject();
                out.name("continent");
                this.continentAdapter.write(out, location.getContinent());
                out.name("country");
                this.countryAdapter.write(out, location.getCountry());
                out.name("city");
                this.cityAdapter.write(out, location.getCity());
                out.endObject();
            }
        }

        @Override
        public Location2 read(JsonReader in) throws IOException {
            // A JSON null yields a null Location2 rather than an object with null fields.
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            } else {
                in.beginObject();
                String continent = null, country = null, city = null;

                // The loop body ends in a return, so the object is processed in a single pass.
                while (true) {
                    while (in.hasNext()) {
                        String key = in.nextName();
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                        } else {
                            // -1 means the key matched none of the three names, and the key then
                            // falls to skipValue below.
                            byte fieldIndex = -1;
                            // Switching on the hash narrows the key to one candidate, and the
                            // equals check confirms it, so a different key with the same hash
                            // still keeps index -1.
                            switch (key.hashCode()) {
                                case -403427916:
                                    if (key.equals("continent")) {
                                        fieldIndex = 0;
                                    }
                                    break;
                                case 957831062:
                                    if (key.equals("country")) {
                                        fieldIndex = 1;
                                    }
                                    break;
                                case 3053931:
                                    if (key.equals("city")) {
                                        fieldIndex = 2;
                                    }
                            }

                            // Example: for {"city":"Oslo","zip":1}, city gets index 2 and is read,
                            // while zip keeps -1 and its value is skipped; continent and country
                            // stay null.
                            switch (fieldIndex) {
                                case 0:
                                    continent = this.continentAdapter.read(in);
                                    break;
                                case 1:
                                    country = this.countryAdapter.read(in);
                                    break;
                                case 2:
                                    city = this.cityAdapter.read(in);
                                    break;
                                default:
                                    in.skipValue();
                            }
                        }
                    }

                    // endObject requires that every member was consumed, and the null, read and
                    // skip branches each make sure of that.
                    in.endObject();
                    return new LocationValue(continent, country, city);
                }
            }
        }
    }
}
