/*
 * Gson conversion for a profile's four counters: total views, favorites, unseen notifications and
 * unseen messages. The outer abstract class forwards these to StatsValue, while the nested adapter
 * resolves four Integer adapters once and reuses them. Writing emits the counters from the
 * ProfileStats getters in a fixed order. Reading accepts them in any order, treats missing or null
 * ones as 0, skips unknown keys, and builds an Insets from the four results.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class UserStats extends StatsValue {

    UserStats(int totalViews, int totalFavorites, int totalUnseenNotifications, int totalUnseenMessages) {
        super(totalViews, totalFavorites, totalUnseenNotifications, totalUnseenMessages);
    }

    public static final class UserStatsTypeAdapter extends TypeAdapter<ProfileStats> {
        private final TypeAdapter<Integer> totalViewsAdapter;
        private final TypeAdapter<Integer> totalFavoritesAdapter;
        private final TypeAdapter<Integer> totalUnseenNotificationsAdapter;
        private final TypeAdapter<Integer> totalUnseenMessagesAdapter;
        /**
         * All four fields use Gson's built-in Integer adapter, and the Gson instance is not kept
         * after construction.
         */
        public UserStatsTypeAdapter(Gson gson) {
            this.totalViewsAdapter = gson.getAdapter(Integer.class);
            this.totalFavoritesAdapter = gson.getAdapter(Integer.class);
            this.totalUnseenNotificationsAdapter = gson.getAdapter(Integer.class);
            this.totalUnseenMessagesAdapter = gson.getAdapter(Integer.class);
        }
        public void writeUserStats(JsonWriter out, ProfileStats value) throws IOException {
            // A null ProfileStats is written as JSON null, which readUserStats turns back into
            // null.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("total_views");
            totalViewsAdapter.write(out, value.getTotalViews());
            out.name("total_favorites");
            totalFavoritesAdapter.write(out, value.getTotalFavorites());
            out.name("total_unseen_notifications");
            totalUnseenNotificationsAdapter.write(out, value.getTotalUnseenNotifications());
            out.name("total_unseen_messages");
            // The four key names must match the case labels in readUserStats, or a counter is
            // skipped on read and comes back as 0.
            totalUnseenMessagesAdapter.write(out, value.getTotalUnseenMessages());
            out.endObject();
        }
        public ProfileStats readUserStats(JsonReader in) throws IOException {
            if ( in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            // Defaults apply to missing or null keys: for example, {"total_views":12} reads as 12
            // views and 0 for the other three counters.
            int totalViews = 0;
            int totalFavorites = 0;
            int totalUnseenNotifications = 0;
            int totalUnseenMessages = 0;
            while ( in.hasNext() ) {
                String _name = in.nextName();
                // A null value is consumed and skipped, leaving the counter at 0 rather than
                // unboxing null into an int.
                if ( in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    case "total_views": {
                        // A non-integer value such as 1.5 makes the Integer adapter throw, failing
                        // the whole read; a repeated key keeps its last value.
                        totalViews = totalViewsAdapter.read(in);
                        break;
                    }
                    case "total_favorites": {
                        totalFavorites = totalFavoritesAdapter.read(in);
                        break;
                    }
                    case "total_unseen_notifications": {
                        totalUnseenNotifications = totalUnseenNotificationsAdapter.read(in);
                        break;
                    }
                    case "total_unseen_messages": {
                        totalUnseenMessages = totalUnseenMessagesAdapter.read(in);
                        break;
                    }
                    default: {
                        // Values under unrecognised keys are skipped so parsing continues with the
                        // next name.
                        in.skipValue();
                        break;
                    }
                }
            }
            in.endObject();
            // The arguments follow the same order as the write method; a round trip returns an
            // Insets whatever ProfileStats implementation was written.
            return new Insets(totalViews, totalFavorites, totalUnseenNotifications, totalUnseenMessages);
        }
        @Override
        public void write(JsonWriter out, ProfileStats value) throws IOException {
            // write and read only delegate to the named methods, which can also be called
            // directly.
            writeUserStats(out, value);
        }
        @Override
        public ProfileStats read(JsonReader in) throws IOException {
            return readUserStats(in);
        }
    }
}
