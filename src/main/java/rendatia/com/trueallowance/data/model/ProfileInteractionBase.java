/*
 * Serializes ProfileInteractions values into JSON objects of six boolean flags and two nested
 * AccessRequest objects, and parses them back into NotificationSettings instances. Each flag goes
 * through the Gson Boolean adapter, and each request goes through whatever adapter Gson holds for
 * AccessRequest. write emits members in constructor order. read accepts them in any order; it
 * leaves a flag false and a request null when the member is absent or null, and it skips unknown
 * members.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class ProfileInteractionBase extends LoggedUser {

    ProfileInteractionBase(boolean profileSeenByMe, boolean profileSeenByOther, boolean favoritedByMe, boolean favoritedByOther, @Nullable AccessRequest accessRequestSent, boolean reportedByMe, boolean blockedByMe, @Nullable AccessRequest accessRequestReceived) {
        super(profileSeenByMe, profileSeenByOther, favoritedByMe, favoritedByOther, accessRequestSent, reportedByMe, blockedByMe, accessRequestReceived);
    }

    /**
     * Adapter for ProfileInteractions: six boolean flags plus two nested AccessRequest objects.
     * The JSON keys differ from the getter names; for example, isProfileSeenByOther is written as
     * has_my_profile_been_seen. Renaming a key means changing it in both write and read.
     */
    public static final class ProfileInteractionTypeAdapter extends TypeAdapter<ProfileInteractions> {
        /**
         * The adapter fields are named after the JSON keys, not the getters: haveISeenAdapter
         * serves have_i_seen_profile and isProfileSeenByMe.
         */
        private final TypeAdapter<Boolean> haveISeenAdapter;
        private final TypeAdapter<Boolean> hasBeenSeenAdapter;
        private final TypeAdapter<Boolean> haveFavoritedAdapter;
        private final TypeAdapter<Boolean> hasBeenFavoritedAdapter;
        /**
         * Both request adapters handle the same AccessRequest type; only the key each one is used
         * with tells sent apart from received.
         */
        private final TypeAdapter<AccessRequest> requestSentAdapter;
        private final TypeAdapter<Boolean> reportedAdapter;
        private final TypeAdapter<Boolean> blockedAdapter;
        private final TypeAdapter<AccessRequest> requestReceivedAdapter;

        public ProfileInteractionTypeAdapter(Gson gson) {
            this.haveISeenAdapter = gson.getAdapter(Boolean.class);
            this.hasBeenSeenAdapter = gson.getAdapter(Boolean.class);
            this.haveFavoritedAdapter = gson.getAdapter(Boolean.class);
            this.hasBeenFavoritedAdapter = gson.getAdapter(Boolean.class);
            this.requestSentAdapter = gson.getAdapter(AccessRequest.class);
            this.reportedAdapter = gson.getAdapter(Boolean.class);
            this.blockedAdapter = gson.getAdapter(Boolean.class);
            this.requestReceivedAdapter = gson.getAdapter(AccessRequest.class);
        }

        @Override
        public void write(JsonWriter out, ProfileInteractions interactions) throws IOException {
            // A null value is written as JSON null, which read turns back into null.
            if (interactions== null) {
                out.nullValue();
            } else {
                // The have_i_ keys map to the ByMe getters and the has_my_profile_been_ keys map
                // to the ByOther getters, while the reported and blocked keys map to
                // isReportedByMe and isBlockedByMe.
                out.beginObject();
                out.name("have_i_seen_profile");
                this.haveISeenAdapter.write(out, interactions.isProfileSeenByMe());
                out.name("has_my_profile_been_seen");
                this.hasBeenSeenAdapter.write(out, interactions.isProfileSeenByOther());
                out.name("have_i_favorited_profile");
                this.haveFavoritedAdapter.write(out, interactions.isFavoritedByMe());
                out.name("has_my_profile_been_favorited");
                this.hasBeenFavoritedAdapter.write(out, interactions.isFavoritedByOther());
                out.name("request_access_sent_to_user");
                // The sent request sits between the favorite flags and the reported flag, matching
                // the position of accessRequestSent in the constructor.
                this.requestSentAdapter.write(out, interactions.getAccessRequestSent());
                out.name("has_my_profile_reported_this_profile");
                this.reportedAdapter.write(out, interactions.isReportedByMe());
                out.name("has_my_profile_blocked_this_profile");
                this.blockedAdapter.write(out, interactions.isBlockedByMe());
                out.name("request_access_received_from_user");
                this.requestReceivedAdapter.write(out, interactions.getAccessRequestReceived());
                out.endObject();
            }
        }

        @Override
        public ProfileInteractions read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            } else {
                in.beginObject();
                // All six flags start false, so a missing or null flag reads as false:
                // {"have_i_seen_profile":true} gives profileSeenByMe true, every other flag false
                // and both requests null.
                boolean profileSeenByMe = false, profileSeenByOther = false, favoritedByMe = false, favoritedByOther = false, reportedByMe = false, blockedByMe = false;
                AccessRequest accessRequestSent = null, accessRequestReceived = null;

                while (in.hasNext()) {
                    String key = in.nextName();
                    // Consuming nulls here means booleanValue below never sees a null Boolean, and
                    // a null request member leaves its local null.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        // Keys must match the write side exactly; an old or misspelled key falls
                        // to skipValue and its flag silently stays false.
                        switch (key) {
                            case "have_i_seen_profile":
                                profileSeenByMe = this.haveISeenAdapter.read(in).booleanValue();
                                break;
                            case "has_my_profile_been_seen":
                                profileSeenByOther = this.hasBeenSeenAdapter.read(in).booleanValue();
                                break;
                            case "have_i_favorited_profile":
                                favoritedByMe = this.haveFavoritedAdapter.read(in).booleanValue();
                                break;
                            case "has_my_profile_been_favorited":
                                favoritedByOther = this.hasBeenFavoritedAdapter.read(in).booleanValue();
                                break;
                            case "request_access_sent_to_user":
                                // The AccessRequest adapter reads the nested object in full before
                                // the next member name.
                                accessRequestSent = this.requestSentAdapter.read(in);
                                break;
                            case "has_my_profile_reported_this_profile":
                                reportedByMe = this.reportedAdapter.read(in).booleanValue();
                                break;
                            case "has_my_profile_blocked_this_profile":
                                blockedByMe = this.blockedAdapter.read(in).booleanValue();
                                break;
                            case "request_access_received_from_user":
                                accessRequestReceived = this.requestReceivedAdapter.read(in);
                                break;
                            default:
                                in.skipValue();
                        }
                    }
                }

                in.endObject();
                // Six boolean arguments are split only by the two requests, so a swap among them
                // still compiles; the order must match the constructor, with accessRequestSent
                // fifth and accessRequestReceived last.
                return new NotificationSettings(profileSeenByMe, profileSeenByOther, favoritedByMe, favoritedByOther, accessRequestSent, reportedByMe, blockedByMe, accessRequestReceived);
            }
        }
    }
}
