/*
 * Turns a local message entity into a ContentValues row of thirteen columns, one per constructor
 * argument, for use with Android's SQLite database APIs.
 */
package rendatia.com.trueallowance.data.model;

import android.content.ContentValues;

abstract class MessageEntityBase extends MessageLocalMapper {

    MessageEntityBase(String id, int apiId, int userId, int conversationId, String type, String content, String contentEn,
                      long timestamp, int status, String attachmentType, String attachmentThumb, String attachmentGif, String attachmentOriginal) {
        super(id, apiId, userId, conversationId, type, content, contentEn, timestamp, status, attachmentType, attachmentThumb, attachmentGif, attachmentOriginal);
    }

    /** Maps this message to a database row. */
    @Override
    public ContentValues toContentValues() {
        // The initial capacity of 13 equals the number of puts below, so the map needs no
        // resizing.
        ContentValues values = new ContentValues(13);
        values.put("id", this.getId());
        // int and long values are boxed with valueOf to select the Integer and Long put overloads;
        // column names use snake_case, so apiId goes to api_id.
        values.put("api_id", Integer.valueOf(this.getApiId()));
        values.put("user_id", Integer.valueOf(this.getUserId()));
        values.put("conversation_id", Integer.valueOf(this.getConversationId()));
        values.put("type", this.getType());
        values.put("content", this.getContent());
        values.put("content_en", this.getContentEn());
        values.put("timestamp", Long.valueOf(this.getTimestamp()));
        values.put("status", Integer.valueOf(this.getStatus()));
        values.put("attachment_type", this.getAttachmentType());
        values.put("attachment_thumb", this.getAttachmentThumb());
        values.put("attachment_gif", this.getAttachmentGif());
        values.put("attachment_original", this.getAttachmentOriginal());
        return values;
    }
}
