/*
 * Value type for a chat message as received from the server. Each abstract getter is bound to one
 * JSON key by @SerializedName. Gson reads and writes instances through the adapter that
 * typeAdapter returns. Instances are Parcelable, so they can travel in Android bundles. The parcel
 * layout itself is kept in MessageValue.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Chat message as the API and the socket send it.
 */
@AutoValue
public abstract class Message implements Parcelable {

    @SerializedName("id")
    public abstract int getId();

    @SerializedName("conversation")
    public abstract int getConversationId();

    /**
     * The client-side key of the message, kept apart from the numeric server id and possibly null.
     */
    @SerializedName("internal_key")
    @Nullable
    public abstract String getLocalId();

    @SerializedName("content")
    @Nullable
    public abstract String getContent();

    @SerializedName("type")
    @Nullable
    public abstract String getType();

    @SerializedName("user")
    public abstract int getUserId();

    @SerializedName("created_at")
    public abstract long getCreatedAt();

    @SerializedName("content_en")
    public abstract String getContentEn();

    @SerializedName("conversation_data")
    @Nullable
    public abstract Conversation getConversation();

    @SerializedName("attachment_type")
    @Nullable
    public abstract String getAttachmentType();

    @SerializedName("attachment_thumb")
    @Nullable
    public abstract String getAttachmentThumb();

    @SerializedName("attachment_gif")
    @Nullable
    public abstract String getAttachmentGif();

    @SerializedName("attachment_original")
    @Nullable
    public abstract String getAttachmentOriginal();

    /**
     * Gson obtains this type's adapter from this static method and passes in its own Gson
     * instance.
     */
    public static TypeAdapter<Message> typeAdapter(Gson gson) {
        return new MessageBase.MessageTypeAdapter(gson);
    }
}
