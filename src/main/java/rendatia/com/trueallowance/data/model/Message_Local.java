/*
 * Public model of a chat message stored in the local table. Abstract getters expose the stored
 * columns, and toContentValues produces the values for a row. create builds an instance in code,
 * and mapper turns Cursor rows into instances. The non-abstract getters are aliases that return an
 * existing field unchanged; for example, getUploadState returns getStatus and getPreviewUrl
 * returns getAttachmentThumb.
 */
package rendatia.com.trueallowance.data.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

import rx.functions.Func1;

/**
 * Chat message as stored in the local messages table. The id is the local key ("A_" plus the
 * send time) and apiId the server id; status 1 means still being sent.
 */
@AutoValue
public abstract class Message_Local {

    public abstract String getId();

    public abstract int getApiId();

    public abstract int getUserId();

    public abstract int getConversationId();

    @Nullable
    public abstract String getType();

    @Nullable
    public abstract String getContent();

    @Nullable
    public abstract String getContentEn();

    public abstract long getTimestamp();

    public abstract int getStatus();

    @Nullable
    public abstract String getAttachmentType();

    @Nullable
    public abstract String getAttachmentThumb();

    @Nullable
    public abstract String getAttachmentGif();

    @Nullable
    public abstract String getAttachmentOriginal();

    public abstract ContentValues toContentValues();

    public int getSenderId() {
        return getUserId();
    }

    @Nullable
    public String getTranslatedContent() {
        return getContentEn();
    }

    public int getUploadState() {
        return getStatus();
    }

    @Nullable
    public String getMediaType() {
        return getAttachmentType();
    }

    @Nullable
    public String getPreviewUrl() {
        return getAttachmentThumb();
    }

    /**
     * Returns the original attachment, not the gif; getAttachmentGif has no alias.
     */
    @Nullable
    public String getMediaUrl() {
        return getAttachmentOriginal();
    }

    public static Message_Local create(String id, int apiId, int userId, int conversationId, String type, String content, String contentEn,
                                       long timestamp, int status, String attachmentType, String attachmentThumb, String attachmentGif, String attachmentOriginal) {
        return new MessageLocalImpl(id, apiId, userId, conversationId, type, content, contentEn, timestamp, status, attachmentType, attachmentThumb, attachmentGif, attachmentOriginal);
    }

    /**
     * Returns the shared MessageLocalMapper.CURSOR_MAPPER rather than a new function, for use as
     * an RxJava map step from each query Cursor to a Message_Local.
     */
    public static Func1<Cursor, Message_Local> mapper() {
        return MessageLocalMapper.CURSOR_MAPPER;
    }
}
