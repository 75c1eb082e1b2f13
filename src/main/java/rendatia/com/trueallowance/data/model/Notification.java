/*
 * Parcelable entry of the notification feed, read from JSON through the Gson adapter that
 * typeAdapter returns. Each abstract getter is bound to one JSON key. user_data, attachment_data
 * and conversation_data arrive as nested model objects.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the notifications list: who did what (type, text) and when, in seconds.
 */
@AutoValue
public abstract class Notification implements Parcelable {

    @SerializedName(value = "id")
    public abstract int getId();

    @SerializedName(value = "seen")
    public abstract boolean isSeen();

    @SerializedName(value = "type")
    public abstract String getType();

    @SerializedName(value = "text")
    public abstract String getText();

    @SerializedName(value = "created_at")
    public abstract long getCreatedAt();

    @SerializedName(value = "updated_at")
    public abstract long getUpdatedAt();

    @SerializedName(value = "user_data")
    public abstract UserProfile getUser();

    @Nullable
    @SerializedName(value = "attachment_data")
    public abstract ProfileAttachment getAttachment();

    @Nullable
    @SerializedName(value = "conversation_data")
    public abstract Conversation getConversation();

    /**
     * getUserData, isRead and getTimestamp are plain aliases. Note that getTimestamp returns
     * created_at, not updated_at.
     */
    public UserProfile getUserData() {
        return getUser();
    }

    public boolean isRead() {
        return isSeen();
    }

    public long getTimestamp() {
        return getCreatedAt();
    }

    public static TypeAdapter<Notification> typeAdapter(Gson gson) {
        return new NotificationBase.NotificationTypeAdapter(gson);
    }
}
