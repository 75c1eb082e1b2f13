/*
 * Reads and writes Notification values as JSON objects with nine members, and returns Subscription
 * instances on read. Scalars go through the Integer, Boolean, String and Long adapters. user_data,
 * attachment_data and conversation_data are nested objects encoded by whatever adapters the given
 * Gson holds for UserProfile, ProfileAttachment and Conversation. read accepts members in any
 * order, keeps defaults for missing or null members and skips unknown ones.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class NotificationBase extends NotificationValue {

    NotificationBase(int id, boolean seen, String type, String text, long createdAt,
                     long updatedAt, UserProfile userData, @Nullable ProfileAttachment attachmentData, @Nullable Conversation conversationData) {
        super(id, seen, type, text, createdAt, updatedAt, userData, attachmentData, conversationData);
    }

    /**
     * There is one adapter per JSON member; write, read and the constructor call all list the
     * members in the same order, so a new field must be added to each of them.
     */
    public static final class NotificationTypeAdapter extends TypeAdapter<Notification> {
        private final TypeAdapter<Integer> idAdapter;
        private final TypeAdapter<Boolean> seenAdapter;
        private final TypeAdapter<String> typeAdapter;
        private final TypeAdapter<String> textAdapter;
        private final TypeAdapter<Long> createdAtAdapter;
        private final TypeAdapter<Long> updatedAtAdapter;
        private final TypeAdapter<UserProfile> userDataAdapter;
        private final TypeAdapter<ProfileAttachment> attachmentDataAdapter;
        private final TypeAdapter<Conversation> conversationDataAdapter;

        public NotificationTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Integer.class);
            this.seenAdapter = gson.getAdapter(Boolean.class);
            this.typeAdapter = gson.getAdapter(String.class);
            this.textAdapter = gson.getAdapter(String.class);
            this.createdAtAdapter = gson.getAdapter(Long.class);
            this.updatedAtAdapter = gson.getAdapter(Long.class);
            this.userDataAdapter = gson.getAdapter(UserProfile.class);
            this.attachmentDataAdapter = gson.getAdapter(ProfileAttachment.class);
            this.conversationDataAdapter = gson.getAdapter(Conversation.class);
        }

        @Override
        public void write(JsonWriter out, Notification notification) throws IOException {
            if (notification == null) {
                out.nullValue();
            } else {
                // The order of members is fixed; members whose value is null are written as null
                // or omitted according to the writer's serializeNulls setting.
                out.beginObject();
                out.name("id");
                this.idAdapter.write(out, notification.getId());
                out.name("seen");
                this.seenAdapter.write(out, notification.isSeen());
                out.name("type");
                this.typeAdapter.write(out, notification.getType());
                out.name("text");
                this.textAdapter.write(out, notification.getText());
                out.name("created_at");
                this.createdAtAdapter.write(out, notification.getCreatedAt());
                out.name("updated_at");
                this.updatedAtAdapter.write(out, notification.getUpdatedAt());
                out.name("user_data");
                // user_data comes from getUser and attachment_data from getAttachment; the JSON
                // keys carry a _data suffix that the getters lack, so both sides must change
                // together when renaming.
                this.userDataAdapter.write(out, notification.getUser());
                out.name("attachment_data");
                this.attachmentDataAdapter.write(out, notification.getAttachment());
                out.name("conversation_data");
                this.conversationDataAdapter.write(out, notification.getConversation());
                out.endObject();
            }
        }

        @Override
        public Notification read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            } else {
                in.beginObject();
                // Defaults apply to absent or null members: {"id":3,"seen":true} gives id 3, seen
                // true, createdAt and updatedAt 0, and null type, text and nested objects.
                int id = 0;
                boolean seen = false;
                long createdAt = 0L, updatedAt = 0L;
                String type = null, text = null;
                UserProfile userData = null;
                ProfileAttachment attachmentData = null;
                Conversation conversationData = null;

                while (in.hasNext()) {
                    String key = in.nextName();
                    // Consuming the null first keeps the locals at their defaults and stops
                    // intValue, booleanValue and longValue from unboxing a null.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        // Keys are matched exactly and case-sensitively; when a key repeats, its
                        // last value wins.
                        switch (key) {
                            case "id":
                                id = this.idAdapter.read(in).intValue();
                                break;
                            case "seen":
                                seen = this.seenAdapter.read(in).booleanValue();
                                break;
                            case "type":
                                type = this.typeAdapter.read(in);
                                break;
                            case "text":
                                text = this.textAdapter.read(in);
                                break;
                            case "created_at":
                                createdAt = this.createdAtAdapter.read(in).longValue();
                                break;
                            case "updated_at":
                                updatedAt = this.updatedAtAdapter.read(in).longValue();
                                break;
                            case "user_data":
                                // Each nested adapter reads a full object, which leaves the reader
                                // at the next member name.
                                userData = this.userDataAdapter.read(in);
                                break;
                            case "attachment_data":
                                attachmentData = this.attachmentDataAdapter.read(in);
                                break;
                            case "conversation_data":
                                conversationData = this.conversationDataAdapter.read(in);
                                break;
                            default:
                                // Unknown members are skipped whole, nested arrays and objects
                                // included, so extra members do not break parsing.
                                in.skipValue();
                        }
                    }
                }

                in.endObject();
                // The nine values are passed by position in constructor order; type and text are
                // both String and createdAt and updatedAt are both long, so swapping either pair
                // would still compile.
                return new Subscription(id, seen, type, text, createdAt, updatedAt, userData, attachmentData, conversationData);
            }
        }
    }
}
