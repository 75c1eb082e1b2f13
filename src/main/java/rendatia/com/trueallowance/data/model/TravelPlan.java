/*
 * Serializes travel requests to JSON and back with Gson; the outer abstract class only forwards
 * its eight fields to TravelValue, and the nested adapter does the conversion. An adapter for each
 * field, including the nested UserProfile, is resolved once when the adapter is built. Writing
 * emits the fields in a fixed order from the TravelRequest getters. Reading accepts keys in any
 * order, ignores nulls and unknown keys, and returns a new TravelRequestValue; dates and locations
 * stay plain strings and are neither parsed nor checked here.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class TravelPlan extends TravelValue {

    TravelPlan(int id, String travelType, String locationFrom, String locationTo, String dateFrom, String dateTo, UserProfile userFrom, long createdAt) {
        super(id, travelType, locationFrom, locationTo, dateFrom, dateTo, userFrom, createdAt);
    }

    public static final class TravelPlanTypeAdapter extends TypeAdapter<TravelRequest> {
        private final TypeAdapter<Integer> idAdapter;
        private final TypeAdapter<String> travelTypeAdapter;
        private final TypeAdapter<String> locationFromAdapter;
        private final TypeAdapter<String> locationToAdapter;
        private final TypeAdapter<String> dateFromAdapter;
        private final TypeAdapter<String> dateToAdapter;
        /**
         * The JSON shape of user_from is decided by whatever adapter Gson supplies for
         * UserProfile, not by this class.
         */
        private final TypeAdapter<UserProfile> userFromAdapter;
        private final TypeAdapter<Long> createdAtAdapter;
        /**
         * Each adapter is fetched once here, so the Gson passed in must already have any custom
         * UserProfile handling registered.
         */
        public TravelPlanTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Integer.class);
            this.travelTypeAdapter = gson.getAdapter(String.class);
            this.locationFromAdapter = gson.getAdapter(String.class);
            this.locationToAdapter = gson.getAdapter(String.class);
            this.dateFromAdapter = gson.getAdapter(String.class);
            this.dateToAdapter = gson.getAdapter(String.class);
            this.userFromAdapter = gson.getAdapter(UserProfile.class);
            // created_at goes through the Long adapter, so values above 2147483647 still fit.
            this.createdAtAdapter = gson.getAdapter(Long.class);
        }
        public void writeTravelPlan(JsonWriter out, TravelRequest value) throws IOException {
            // A null request is written as JSON null, which readTravelPlan turns back into null.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("id");
            idAdapter.write(out, value.getId());
            out.name("travel_type");
            travelTypeAdapter.write(out, value.getTravelType());
            out.name("location_from");
            locationFromAdapter.write(out, value.getLocationFrom());
            out.name("location_to");
            locationToAdapter.write(out, value.getLocationTo());
            out.name("date_from");
            dateFromAdapter.write(out, value.getDateFrom());
            out.name("date_to");
            dateToAdapter.write(out, value.getDateTo());
            out.name("user_from");
            userFromAdapter.write(out, value.getUserFrom());
            out.name("created_at");
            // Keys written here must match the case labels in readTravelPlan; a renamed key would
            // be skipped as unknown on the way back.
            createdAtAdapter.write(out, value.getCreatedAt());
            out.endObject();
        }
        public TravelRequest readTravelPlan(JsonReader in) throws IOException {
            if ( in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            // Defaults used for missing or null keys: for example, {"id":3,"travel_type":"x"}
            // reads as id 3, travelType "x", createdAt 0 and every other field null.
            int id = 0;
            String travelType = null;
            String locationFrom = null;
            String locationTo = null;
            String dateFrom = null;
            String dateTo = null;
            UserProfile userFrom = null;
            long createdAt = 0;
            while ( in.hasNext() ) {
                String _name = in.nextName();
                // A null value is consumed and skipped, leaving the default in place and avoiding
                // unboxing null into id or createdAt.
                if ( in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        // If a key appears more than once, the last value read wins.
                        id = idAdapter.read(in);
                        break;
                    }
                    case "travel_type": {
                        travelType = travelTypeAdapter.read(in);
                        break;
                    }
                    case "location_from": {
                        locationFrom = locationFromAdapter.read(in);
                        break;
                    }
                    case "location_to": {
                        locationTo = locationToAdapter.read(in);
                        break;
                    }
                    case "date_from": {
                        dateFrom = dateFromAdapter.read(in);
                        break;
                    }
                    case "date_to": {
                        dateTo = dateToAdapter.read(in);
                        break;
                    }
                    case "user_from": {
                        // The UserProfile adapter reads the whole nested object, leaving the
                        // reader at the next key of this object.
                        userFrom = userFromAdapter.read(in);
                        break;
                    }
                    case "created_at": {
                        // A value the Long adapter cannot parse makes the whole read throw instead
                        // of falling back to 0.
                        createdAt = createdAtAdapter.read(in);
                        break;
                    }
                    default: {
                        // Values under unrecognised keys are skipped whole, so extra fields in the
                        // JSON do not stop parsing.
                        in.skipValue();
                        break;
                    }
                }
            }
            in.endObject();
            // The result is always a TravelRequestValue, whichever TravelRequest implementation
            // was originally written.
            return new TravelRequestValue(id, travelType, locationFrom, locationTo, dateFrom, dateTo, userFrom, createdAt);
        }
        @Override
        public void write(JsonWriter out, TravelRequest value) throws IOException {
            writeTravelPlan(out, value);
        }
        @Override
        public TravelRequest read(JsonReader in) throws IOException {
            // read and write only delegate to the named methods, which can also be called
            // directly.
            return readTravelPlan(in);
        }
    }
}
