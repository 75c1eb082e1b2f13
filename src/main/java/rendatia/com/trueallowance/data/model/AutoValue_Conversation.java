/*
 * Provides the base for conversation values and the Gson adapter that turns conversation JSON into
 * objects and back. The adapter writes all six fields on output. On input it defaults id,
 * totalUnseenMessages and updatedAt to 0, chatWithAgent to false and both object fields to null,
 * then overwrites those present with non-null values. Keys may arrive in any order, and unknown
 * keys are skipped.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Abstract, so it is never created directly. read creates a ProfileMessage instead.
 */
abstract class AutoValue_Conversation extends ConversationModel {

    /**
     * The arguments go straight to ConversationModel in this order. oppositeUserData and
     * lastMessage may be null.
     */
    AutoValue_Conversation(int id, @Nullable UserProfile oppositeUserData, long updatedAt, @Nullable Message lastMessage,
                           int totalUnseenMessages, boolean chatWithAgent) {
        super(id, oppositeUserData, updatedAt, lastMessage, totalUnseenMessages, chatWithAgent);
    }

    /**
     * Adapter for Conversation; the key "oposite_user_data" is spelled as the API sends it.
     * Reading always builds a ProfileMessage.
     */
    public static final class ConversationTypeAdapter extends TypeAdapter<Conversation> {
        /**
         * Nested objects are handled by the adapters Gson returns for Message and UserProfile, so
         * their JSON shape is defined by those types.
         */
        private final TypeAdapter<Message> lastMessageAdapter;
        private final TypeAdapter<Long> updatedAtAdapter;
        private final TypeAdapter<Integer> idAdapter;
        private final TypeAdapter<Integer> totalUnseenMessagesAdapter;
        private final TypeAdapter<UserProfile> oppositeUserDataAdapter;
        private final TypeAdapter<Boolean> chatWithAgentAdapter;

        /**
         * Adapters are fetched once per adapter instance. idAdapter and totalUnseenMessagesAdapter
         * are separate fields of the same Integer type.
         */
        public ConversationTypeAdapter(Gson gson) {
            this.lastMessageAdapter = gson.getAdapter(Message.class);
            this.updatedAtAdapter = gson.getAdapter(Long.class);
            this.idAdapter = gson.getAdapter(Integer.class);
            this.totalUnseenMessagesAdapter = gson.getAdapter(Integer.class);
            this.oppositeUserDataAdapter = gson.getAdapter(UserProfile.class);
            this.chatWithAgentAdapter = gson.getAdapter(Boolean.class);
        }

        @Override
        public void write(JsonWriter out, Conversation conversation) throws IOException {
            if (conversation == null) {
                out.nullValue();
                return;
            }
            // Key order on output does not matter to read, which matches each key by name.
            out.beginObject();
            out.name("last_message");
            this.lastMessageAdapter.write(out, conversation.getLastMessage());
            out.name("updated_at");
            this.updatedAtAdapter.write(out, conversation.getUpdatedAt());
            out.name("id");
            this.idAdapter.write(out, conversation.getId());
            out.name("total_unseen_messages");
            this.totalUnseenMessagesAdapter.write(out, conversation.getTotalUnseenMessages());
            out.name("oposite_user_data");
            this.oppositeUserDataAdapter.write(out, conversation.getOppositeUserData());
            out.name("chat_with_agent");
            this.chatWithAgentAdapter.write(out, conversation.isChatWithAgent());
            out.endObject();
        }

        @Override
        public Conversation read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            // Counters and the timestamp start at zero. A conversation with no "id" key therefore
            // reads back with id 0.
            int id = 0, totalUnseenMessages = 0;
            long updatedAt = 0L;
            boolean chatWithAgent = false;
            Message lastMessage = null;
            UserProfile oppositeUserData = null;
            while (in.hasNext()) {
                String key = in.nextName();
                // Skipping JSON nulls here means that the longValue, intValue and booleanValue
                // calls below never run on a null wrapper.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (key) {
                    case "last_message":
                        lastMessage = this.lastMessageAdapter.read(in);
                        break;
                    case "updated_at":
                        // updated_at is read as a Long and stored as a primitive long. It is kept
                        // as the number sent, with no unit conversion.
                        updatedAt = this.updatedAtAdapter.read(in).longValue();
                        break;
                    case "id":
                        id = this.idAdapter.read(in).intValue();
                        break;
                    case "total_unseen_messages":
                        totalUnseenMessages = this.totalUnseenMessagesAdapter.read(in).intValue();
                        break;
                    case "oposite_user_data":
                        oppositeUserData = this.oppositeUserDataAdapter.read(in);
                        break;
                    case "chat_with_agent":
                        chatWithAgent = this.chatWithAgentAdapter.read(in).booleanValue();
                        break;
                    default:
                        // Skipping the value keeps the reader in position for the next key.
                        in.skipValue();
                }
            }
            in.endObject();
            // Arguments follow ConversationModel's order: id, oppositeUserData, updatedAt,
            // lastMessage, totalUnseenMessages, chatWithAgent.
            return new ProfileMessage(id, oppositeUserData, updatedAt, lastMessage, totalUnseenMessages, chatWithAgent);
        }
    }
}
