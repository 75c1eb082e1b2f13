/*
 * Holds one immutable notification record and gives it value semantics. The constructor rejects a
 * null type, text or user but allows a missing attachment or conversation. The getters return the
 * stored fields, each marked with its JSON key. equals, hashCode and toString are all built from
 * the same nine fields. equals reads the other side only through the Notification getters, so it
 * can match any Notification, not just another instance of this class.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Subclasses supply the concrete type; the fields are final and set once in the constructor, so an
 * instance never changes after construction.
 */
abstract class NotificationValue extends Notification {
    private final int id;
    private final boolean seen;
    private final String type;
    private final String text;
    private final long createdAt;
    private final long updatedAt;
    private final UserProfile user;
    private final ProfileAttachment attachment;
    private final Conversation conversation;

    /**
     * Fails fast with a NullPointerException naming the field when type, text or user is null. id,
     * seen and the two timestamps are primitives and accept any value, and attachment and
     * conversation may be null.
     */
    NotificationValue(int id, boolean seen, String type, String text, long createdAt,
                      long updatedAt, UserProfile user, @Nullable ProfileAttachment attachment, @Nullable Conversation conversation) {
        this.id = id;
        this.seen = seen;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (text == null) {
            throw new NullPointerException("Null text");
        }
        this.text = text;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        if (user == null) {
            throw new NullPointerException("Null user");
        }
        this.user = user;
        this.attachment = attachment;
        this.conversation = conversation;
    }

    @Override
    @SerializedName(value = "id")
    public int getId() {
        return id;
    }

    @Override
    @SerializedName(value = "seen")
    public boolean isSeen() {
        return seen;
    }

    @Override
    @SerializedName(value = "type")
    public String getType() {
        return type;
    }

    @Override
    @SerializedName(value = "text")
    public String getText() {
        return text;
    }

    @Override
    @SerializedName(value = "created_at")
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    @SerializedName(value = "updated_at")
    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    @SerializedName(value = "user_data")
    public UserProfile getUser() {
        return user;
    }

    @Nullable
    @Override
    @SerializedName(value = "attachment_data")
    public ProfileAttachment getAttachment() {
        return attachment;
    }

    @Nullable
    @Override
    @SerializedName(value = "conversation_data")
    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public String toString() {
        return "Notification{" +
                "id=" + id +
                ", seen=" + seen +
                ", type=" + type +
                ", text=" + text +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", user=" + user +
                ", attachment=" + attachment +
                ", conversation=" + conversation +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matching on the Notification supertype lets an instance equal another Notification
        // subtype holding the same values; anything else, including null, falls through to false.
        if (o instanceof Notification) {
            Notification that = (Notification) o;
            // The two nullable references count as equal when both are null, so a missing
            // attachment or conversation on each side neither throws nor causes a mismatch.
            return ((this.id == that.getId()))
                    && ((this.seen == that.isSeen()))
                    && ((this.type.equals(that.getType())))
                    && ((this.text.equals(that.getText())))
                    && ((this.createdAt == that.getCreatedAt()))
                    && ((this.updatedAt == that.getUpdatedAt()))
                    && ((this.user.equals(that.getUser())))
                    && ((this.attachment == null) ? (that.getAttachment() == null) : this.attachment.equals(that.getAttachment()))
                    && ((this.conversation == null) ? (that.getConversation() == null) : this.conversation.equals(that.getConversation()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in the same order equals checks, multiplies by 1000003
        // and then XORs in the field's hash, so reordering the steps changes every hash value.
        int h = 1;
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        h ^= seen ? 1231 : 1237;
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= text.hashCode();
        h *= 1000003;
        // The long is folded into 32 bits by XOR-ing its high half into its low half, and the
        // compound ^= narrows the result to int. For createdAt 0x100000002 this gives 0x100000003,
        // which contributes 3.
        h ^= (createdAt >>> 32) ^ createdAt;
        h *= 1000003;
        h ^= (updatedAt >>> 32) ^ updatedAt;
        h *= 1000003;
        h ^= user.hashCode();
        h *= 1000003;
        // A missing attachment contributes 0, which keeps the hash consistent with equals treating
        // two nulls as equal.
        h ^= (attachment == null) ? 0 : attachment.hashCode();
        h *= 1000003;
        h ^= (conversation == null) ? 0 : conversation.hashCode();
        return h;
    }

}
