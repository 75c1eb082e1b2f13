/*
 * Converts Category values to and from JSON objects with the keys id, name and tag, and hands each
 * value to the Gson adapter for its type. Writing emits the three keys in a fixed order. Reading
 * accepts them in any order, ignores unknown keys and JSON nulls, and builds an Option from the
 * values it collected. The enclosing abstract class only forwards its constructor arguments to its
 * superclass.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class CategoryBase extends FastForwardCategory {

    CategoryBase(int id, String name, String tag) {
        super(id, name, tag);
    }

    public static final class CategoryTypeAdapter extends TypeAdapter<Category> {
        private final TypeAdapter<Integer> idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> tagAdapter;

        public CategoryTypeAdapter(Gson gson) {
            // The adapters are looked up once per instance from the given Gson, so reads and
            // writes follow whatever Integer and String adapters that Gson is configured with.
            this.idAdapter = gson.getAdapter(Integer.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.tagAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter out, Category category) throws IOException {
            if (category == null) {
                out.nullValue();
            } else {
                out.beginObject();
                out.name("id");
                this.idAdapter.write(out, category.getId());
                out.name("name");
                this.nameAdapter.write(out, category.getName());
                out.name("tag");
                this.tagAdapter.write(out, category.getTag());
                out.endObject();
            }
        }

        @Override
        public Category read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            } else {
                in.beginObject();
                // These defaults apply when a key is absent or null: for input {"name":"x"} the
                // result has id 0, name x and tag null.
                int id = 0;
                String name = null, tag = null;

                while (in.hasNext()) {
                    String key = in.nextName();
                    // Consuming a null here keeps the default, and it also stops intValue below
                    // from unboxing a null Integer.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        switch (key) {
                            case "id":
                                id = this.idAdapter.read(in).intValue();
                                break;
                            case "name":
                                name = this.nameAdapter.read(in);
                                break;
                            case "tag":
                                tag = this.tagAdapter.read(in);
                                break;
                            default:
                                in.skipValue();
                        }
                    }
                }

                in.endObject();
                return new Option(id, name, tag);
            }
        }
    }
}
