/*
 * Converts FastForwardSession values to and from JSON and returns MessageThread instances when
 * reading. Scalars use the Integer and String adapters, and categories is a JSON array decoded
 * element by element into a list. read takes members in any order, skips unknown ones and keeps
 * defaults for members that are absent or null. The enclosing abstract class forwards the same six
 * arguments to its superclass.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class ProfileInfoBase extends FastForwardSession2 {

    ProfileInfoBase(int id, @Nullable UserProfile user, int registerTime, int timeEnd, @Nullable List<Category> categories, @Nullable String status) {
        super(id, user, registerTime, timeEnd, categories, status);
    }

    /**
     * Adapter for FastForwardSession using the keys id, user, register_time, time_end, categories and
     * status. The nested user and the category list are handled by whatever adapters Gson holds
     * for those types.
     */
    public static final class ProfileInfoTypeAdapter extends TypeAdapter<FastForwardSession> {
        private final TypeAdapter<Integer> idAdapter;
        private final TypeAdapter<UserProfile> userAdapter;
        private final TypeAdapter<Integer> registerTimeAdapter;
        private final TypeAdapter<Integer> timeEndAdapter;
        private final TypeAdapter<List<Category>> categoriesAdapter;
        private final TypeAdapter<String> statusAdapter;

        /**
         * The cast is unchecked because getParameterized yields a TypeToken of unknown type, so
         * getAdapter returns an adapter of a wildcard type; the token still describes List of
         * Category at runtime.
         */
        @SuppressWarnings("unchecked")
        public ProfileInfoTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Integer.class);
            this.userAdapter = gson.getAdapter(UserProfile.class);
            this.registerTimeAdapter = gson.getAdapter(Integer.class);
            this.timeEndAdapter = gson.getAdapter(Integer.class);
            // A plain List.class lookup would lose the element type; the parameterized token makes
            // Gson decode each element as a Category.
            this.categoriesAdapter = (TypeAdapter<List<Category>>) gson.getAdapter(TypeToken.getParameterized(List.class, Category.class));
            this.statusAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter out, FastForwardSession profileInfo) throws IOException {
            if (profileInfo == null) {
                out.nullValue();
            } else {
                out.beginObject();
                out.name("id");
                this.idAdapter.write(out, profileInfo.getId());
                out.name("user");
                this.userAdapter.write(out, profileInfo.getUser());
                out.name("register_time");
                this.registerTimeAdapter.write(out, profileInfo.getRegisterTime());
                out.name("time_end");
                this.timeEndAdapter.write(out, profileInfo.getTimeEnd());
                out.name("categories");
                this.categoriesAdapter.write(out, profileInfo.getCategories());
                out.name("status");
                this.statusAdapter.write(out, profileInfo.getStatus());
                out.endObject();
            }
        }

        @Override
        public FastForwardSession read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            } else {
                in.beginObject();
                // registerTime and timeEnd are ints and default to 0, and categories stays null
                // rather than empty when its member is absent or null.
                int id = 0, registerTime = 0, timeEnd = 0;
                UserProfile user = null;
                List<Category> categories = null;
                String status = null;

                while (in.hasNext()) {
                    String key = in.nextName();
                    // Null members are consumed and ignored, which stops intValue below from
                    // unboxing null and leaves categories null for "categories":null.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        // Example: {"id":9,"categories":[],"extra":1} gives id 9, an empty
                        // categories list and null user and status, and extra is skipped.
                        switch (key) {
                            case "id":
                                id = this.idAdapter.read(in).intValue();
                                break;
                            case "user":
                                user = this.userAdapter.read(in);
                                break;
                            case "register_time":
                                registerTime = this.registerTimeAdapter.read(in).intValue();
                                break;
                            case "time_end":
                                timeEnd = this.timeEndAdapter.read(in).intValue();
                                break;
                            case "categories":
                                // The list adapter consumes the whole array, including its closing
                                // bracket, before the next name is read.
                                categories = this.categoriesAdapter.read(in);
                                break;
                            case "status":
                                status = this.statusAdapter.read(in);
                                break;
                            default:
                                in.skipValue();
                        }
                    }
                }

                in.endObject();
                // The arguments follow constructor order; registerTime and timeEnd are both int,
                // so their order matters and the compiler would not catch a swap.
                return new MessageThread(id, user, registerTime, timeEnd, categories, status);
            }
        }
    }
}
