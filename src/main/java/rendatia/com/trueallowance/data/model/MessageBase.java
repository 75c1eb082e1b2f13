/*
 * Serializes Message values to flat JSON objects of thirteen members and parses them back into
 * MessageValue instances. Identifier, user and timestamp fields go through the Integer and Long
 * adapters, and text and attachment fields through the String adapter. conversation_data is a
 * nested object handled by whatever adapter Gson holds for Conversation. write emits the keys in
 * the constructor's argument order, and read accepts them in any order and fills the matching
 * argument. The enclosing abstract class passes the same thirteen arguments to its superclass in
 * that order.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class MessageBase extends MessageData {

    MessageBase(int id, int conversation, @Nullable String internalKey, @Nullable String content, @Nullable String type,
                int user, long createdAt, String contentEn, @Nullable Conversation conversationData, @Nullable String attachmentType,
                @Nullable String attachmentThumb, @Nullable String attachmentGif, @Nullable String attachmentOriginal) {
        super(id, conversation, internalKey, content, type, user, createdAt, contentEn, conversationData, attachmentType, attachmentThumb, attachmentGif, attachmentOriginal);
    }

    /**
     * Holds one adapter per member, in the same order as the JSON keys; adding a field means a new
     * adapter, a write call, a read case and a constructor argument, all kept in step.
     */
    public static final class MessageTypeAdapter extends TypeAdapter<Message> {
        private final TypeAdapter<Integer> idAdapter;
        private final TypeAdapter<Integer> conversationAdapter;
        private final TypeAdapter<String> internalKeyAdapter;
        private final TypeAdapter<String> contentAdapter;
        private final TypeAdapter<String> typeAdapter;
        private final TypeAdapter<Integer> userAdapter;
        private final TypeAdapter<Long> createdAtAdapter;
        private final TypeAdapter<String> contentEnAdapter;
        private final TypeAdapter<Conversation> conversationDataAdapter;
        private final TypeAdapter<String> attachmentTypeAdapter;
        private final TypeAdapter<String> attachmentThumbAdapter;
        private final TypeAdapter<String> attachmentGifAdapter;
        private final TypeAdapter<String> attachmentOriginalAdapter;

        /**
         * Adapters are resolved once here, so the nested Conversation is encoded however the given
         * Gson encodes that type, including any custom adapter it was built with.
         */
        public MessageTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Integer.class);
            this.conversationAdapter = gson.getAdapter(Integer.class);
            this.internalKeyAdapter = gson.getAdapter(String.class);
            this.contentAdapter = gson.getAdapter(String.class);
            this.typeAdapter = gson.getAdapter(String.class);
            this.userAdapter = gson.getAdapter(Integer.class);
            this.createdAtAdapter = gson.getAdapter(Long.class);
            this.contentEnAdapter = gson.getAdapter(String.class);
            this.conversationDataAdapter = gson.getAdapter(Conversation.class);
            this.attachmentTypeAdapter = gson.getAdapter(String.class);
            this.attachmentThumbAdapter = gson.getAdapter(String.class);
            this.attachmentGifAdapter = gson.getAdapter(String.class);
            this.attachmentOriginalAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter out, Message message) throws IOException {
            if (message == null) {
                out.nullValue();
            } else {
                // Members are written in a fixed order; null-valued members are dropped or written
                // as null depending on the writer's serializeNulls setting.
                out.beginObject();
                out.name("id");
                this.idAdapter.write(out, message.getId());
                out.name("conversation");
                this.conversationAdapter.write(out, message.getConversationId());
                // The key internal_key carries getLocalId on write and becomes the internalKey
                // argument on read.
                out.name("internal_key");
                this.internalKeyAdapter.write(out, message.getLocalId());
                out.name("content");
                this.contentAdapter.write(out, message.getContent());
                out.name("type");
                this.typeAdapter.write(out, message.getType());
                out.name("user");
                this.userAdapter.write(out, message.getUserId());
                out.name("created_at");
                this.createdAtAdapter.write(out, message.getCreatedAt());
                out.name("content_en");
                this.contentEnAdapter.write(out, message.getContentEn());
                // conversation_data is a nested JSON object written by the Conversation adapter,
                // separate from the integer conversation member above.
                out.name("conversation_data");
                this.conversationDataAdapter.write(out, message.getConversation());
                out.name("attachment_type");
                this.attachmentTypeAdapter.write(out, message.getAttachmentType());
                out.name("attachment_thumb");
                this.attachmentThumbAdapter.write(out, message.getAttachmentThumb());
                out.name("attachment_gif");
                this.attachmentGifAdapter.write(out, message.getAttachmentGif());
                out.name("attachment_original");
                this.attachmentOriginalAdapter.write(out, message.getAttachmentOriginal());
                out.endObject();
            }
        }

        @Override
        public Message read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            } else {
                in.beginObject();
                // Primitive fields default to 0 and the others to null when their key is absent or
                // null; for example, {"id":5,"content":"hi"} yields id 5, content hi, conversation
                // 0, user 0, createdAt 0 and every other field null.
                int id = 0, conversation = 0, user = 0;
                long createdAt = 0L;
                String internalKey = null, content = null, type = null, contentEn = null, attachmentType = null, attachmentThumb = null,
                        attachmentGif = null, attachmentOriginal = null;
                Conversation conversationData = null;

                while (in.hasNext()) {
                    String key = in.nextName();
                    // A JSON null is consumed and the local keeps its default, which also protects
                    // the intValue and longValue calls below from a null wrapper.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        // Keys match exactly and case-sensitively, a repeated key overwrites the
                        // earlier value, and any unlisted key is skipped whole, including nested
                        // objects.
                        switch (key) {
                            case "id":
                                id = this.idAdapter.read(in).intValue();
                                break;
                            case "conversation":
                                conversation = this.conversationAdapter.read(in).intValue();
                                break;
                            case "internal_key":
                                internalKey = this.internalKeyAdapter.read(in);
                                break;
                            case "content":
                                content = this.contentAdapter.read(in);
                                break;
                            case "type":
                                type = this.typeAdapter.read(in);
                                break;
                            case "user":
                                user = this.userAdapter.read(in).intValue();
                                break;
                            case "created_at":
                                createdAt = this.createdAtAdapter.read(in).longValue();
                                break;
                            case "content_en":
                                contentEn = this.contentEnAdapter.read(in);
                                break;
                            case "conversation_data":
                                // The Conversation adapter reads the whole nested object and must
                                // consume it fully before the loop reads the next name.
                                conversationData = this.conversationDataAdapter.read(in);
                                break;
                            case "attachment_type":
                                attachmentType = this.attachmentTypeAdapter.read(in);
                                break;
                            case "attachment_thumb":
                                attachmentThumb = this.attachmentThumbAdapter.read(in);
                                break;
                            case "attachment_gif":
                                attachmentGif = this.attachmentGifAdapter.read(in);
                                break;
                            case "attachment_original":
                                attachmentOriginal = this.attachmentOriginalAdapter.read(in);
                                break;
                            default:
                                in.skipValue();
                        }
                    }
                }

                // endObject checks that the closing brace follows, which holds because every
                // member is either read, consumed as null or skipped.
                in.endObject();
                // The argument order here must match the constructor; several neighbors share a
                // type, so swapping two String or int arguments would still compile.
                return new MessageValue(id, conversation, internalKey, content, type, user, createdAt, contentEn, conversationData, attachmentType, attachmentThumb, attachmentGif, attachmentOriginal);
            }
        }
    }
}
