/*
 * Defines the common constructor for user profile objects and a Gson TypeAdapter that turns a
 * UserProfile into a JSON object and back. The constructor only forwards its nine values to
 * UserProfileBase. The adapter looks up one delegate adapter per field from the Gson instance in
 * its constructor and reuses those delegates on every call. write emits the nine keys in a fixed
 * order. read accepts the keys in any order, fills local variables and builds an
 * AutoValue_UserProfile at the end, and it matches the same key strings that write emits, so
 * output from write can be read back.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class AbstractUserProfile extends UserProfileBase {

    /**
     * Package-private, so only types in this package can build profiles through it; only
     * fastForwardSession and membership are marked nullable.
     */
    AbstractUserProfile(int id,
                        Basic basic,
                        ProfileStats stats,
                        ProfileInteractions loggedUser,
                        Location2 location,
                        ProfileTraits traits,
                        AdditionalInfo additional,
                        @Nullable FastForwardSession fastForwardSession,
                        @Nullable Membership membership) {
        super(id, basic, stats, loggedUser, location, traits, additional, fastForwardSession, membership);
    }

    /**
     * Works on any UserProfile through its getters, so it does not depend on this class's fields.
     */
    public static final class UserProfileTypeAdapter extends TypeAdapter<UserProfile> {

        private final TypeAdapter<Integer> idAdapter;
        private final TypeAdapter<Basic> basicAdapter;
        private final TypeAdapter<ProfileStats> statsAdapter;
        private final TypeAdapter<ProfileInteractions> loggedUserAdapter;
        private final TypeAdapter<Location2> locationAdapter;
        private final TypeAdapter<ProfileTraits> traitsAdapter;
        private final TypeAdapter<AdditionalInfo> additionalAdapter;
        private final TypeAdapter<FastForwardSession> fastForwardSessionAdapter;
        private final TypeAdapter<Membership> membershipAdapter;

        /**
         * Delegates are fetched once here and kept in final fields, so write and read do no
         * lookups; the Gson passed in decides how each nested type is encoded.
         */
        public UserProfileTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Integer.class);
            this.basicAdapter = gson.getAdapter(Basic.class);
            this.statsAdapter = gson.getAdapter(ProfileStats.class);
            this.loggedUserAdapter = gson.getAdapter(ProfileInteractions.class);
            this.locationAdapter = gson.getAdapter(Location2.class);
            this.traitsAdapter = gson.getAdapter(ProfileTraits.class);
            this.additionalAdapter = gson.getAdapter(AdditionalInfo.class);
            this.fastForwardSessionAdapter = gson.getAdapter(FastForwardSession.class);
            this.membershipAdapter = gson.getAdapter(Membership.class);
        }

        @Override
        public void write(JsonWriter out, UserProfile value) throws IOException {
            // A null profile becomes a JSON null, not an empty object.
            if (value == null) {
                out.nullValue();
                return;
            }
            // Every key is written even when its getter returns null; the delegate then writes a
            // null, and whether that pair appears in the output depends on the writer's
            // serializeNulls setting.
            out.beginObject();
            out.name("id");
            idAdapter.write(out, value.getId());
            out.name("basic");
            basicAdapter.write(out, value.getBasic());
            out.name("stats");
            statsAdapter.write(out, value.getStats());
            out.name("logged_user");
            loggedUserAdapter.write(out, value.getLoggedUser());
            out.name("location");
            locationAdapter.write(out, value.getLocation());
            out.name("traits");
            traitsAdapter.write(out, value.getTraits());
            // The key "aditional" must stay identical to the matching case in read, or written
            // profiles lose this field when they are read back.
            out.name("aditional");
            additionalAdapter.write(out, value.getAdditional());
            out.name("fast_forward_session");
            fastForwardSessionAdapter.write(out, value.getFastForwardSession());
            out.name("membership");
            membershipAdapter.write(out, value.getMembership());
            out.endObject();
        }

        @Override
        public UserProfile read(JsonReader in) throws IOException {
            // A JSON null in place of the whole object yields null, and nextNull consumes that
            // token so the reader stays in step.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            // These are the defaults for absent keys: id stays 0 and every object field stays
            // null, so reading {"id":7} gives id 7 and eight nulls.
            int id = 0;
            Basic basic = null;
            ProfileStats stats = null;
            ProfileInteractions loggedUser = null;
            Location2 location = null;
            ProfileTraits traits = null;
            AdditionalInfo additional = null;
            FastForwardSession fastForwardSession = null;
            Membership membership = null;
            while (in.hasNext()) {
                String _name = in.nextName();
                // A null value is consumed and ignored, so the field keeps its default; this also
                // means the Integer from idAdapter is never null when it is unboxed into id.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                // Keys may arrive in any order, and when a key repeats, the later value replaces
                // the earlier one.
                switch (_name) {
                    case "id": {
                        id = idAdapter.read(in);
                        break;
                    }
                    case "basic": {
                        basic = basicAdapter.read(in);
                        break;
                    }
                    case "stats": {
                        stats = statsAdapter.read(in);
                        break;
                    }
                    case "logged_user": {
                        loggedUser = loggedUserAdapter.read(in);
                        break;
                    }
                    case "location": {
                        location = locationAdapter.read(in);
                        break;
                    }
                    case "traits": {
                        traits = traitsAdapter.read(in);
                        break;
                    }
                    case "aditional": {
                        additional = additionalAdapter.read(in);
                        break;
                    }
                    case "fast_forward_session": {
                        fastForwardSession = fastForwardSessionAdapter.read(in);
                        break;
                    }
                    case "membership": {
                        membership = membershipAdapter.read(in);
                        break;
                    }
                    default: {
                        // The value of an unknown key is skipped whole, including any nested
                        // object or array, so the next nextName call lands on a name.
                        in.skipValue();
                    }
                }
            }
            // endObject throws if names remain, so it must come after the loop that drains them.
            in.endObject();
            // Arguments follow the constructor's order; swapping two of the same type would still
            // compile and would mix up the fields.
            return new AutoValue_UserProfile(
                    id,
                    basic,
                    stats,
                    loggedUser,
                    location,
                    traits,
                    additional,
                    fastForwardSession,
                    membership);
        }
    }
}
