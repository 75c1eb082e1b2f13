/*
 * Parcelable summary of one chat conversation as read from JSON: an optional last message, an
 * update time, an id, an unseen-message count, the optional other participant and an agent-chat
 * flag. The extra getters are aliases over these values.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class Conversation implements Parcelable {

    @Nullable
    @SerializedName("last_message")
    public abstract Message getLastMessage();

    @SerializedName(value = "updated_at")
    public abstract long getUpdatedAt();

    @SerializedName(value = "id")
    public abstract int getId();

    @SerializedName(value = "total_unseen_messages")
    public abstract int getTotalUnseenMessages();

    @SerializedName(value = "oposite_user_data")
    @Nullable
    public abstract UserProfile getOppositeUserData();

    @SerializedName(value = "chat_with_agent")
    public abstract boolean isChatWithAgent();

    /**
     * getRecipient and getTravel both return the same opposite-user profile, so both can be null.
     */
    @Nullable
    public UserProfile getRecipient() {
        return getOppositeUserData();
    }

    @Nullable
    public UserProfile getTravel() {
        return getOppositeUserData();
    }

    /**
     * getCreatedAt and getDate both report updated_at; no separate creation time is read.
     */
    public long getCreatedAt() {
        return getUpdatedAt();
    }

    public long getDate() {
        return getUpdatedAt();
    }

    public static TypeAdapter<Conversation> typeAdapter(Gson gson) {
        return new AutoValue_Conversation.ConversationTypeAdapter(gson);
    }

}
