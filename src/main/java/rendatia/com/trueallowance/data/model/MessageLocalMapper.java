/*
 * Turns the current row of a database cursor into a local message object. The shared CURSOR_MAPPER
 * wraps fromCursor as an RxJava Func1 so that query streams can map rows with it. fromCursor reads
 * nine required columns by name plus four optional attachment columns, then calls the
 * MessageLocalImpl constructor.
 */
package rendatia.com.trueallowance.data.model;

import android.database.Cursor;

import rx.functions.Func1;

abstract class MessageLocalMapper extends MessageLocalValue {

  /**
   * The mapper is stateless, so one shared instance can serve every caller; its call method
   * returns MessageLocalImpl, a narrower type than the declared Message_Local result, which Java
   * allows as a covariant return.
   */
  static final Func1<Cursor, Message_Local> CURSOR_MAPPER = new Func1<Cursor, Message_Local>() {
    @Override
    public MessageLocalImpl call(Cursor cursor) {
      return fromCursor(cursor);
    }
  };

  MessageLocalMapper(String id, int api_id, int userID, int conversation, String type, String msgRo, String msgEn, long timestamp, int isPendingSync, String attachmentType, String attachmentThumb, String attachmentGif, String attachmentOriginal) {
    super(id, api_id, userID, conversation, type, msgRo, msgEn, timestamp, isPendingSync, attachmentType, attachmentThumb, attachmentGif, attachmentOriginal);
  }

  /**
   * Reads only the row the cursor is positioned on and never moves it, so the caller must position
   * the cursor first; getColumnIndexOrThrow makes any absent required column fail with
   * IllegalArgumentException.
   */
  static MessageLocalImpl fromCursor(Cursor cursor) {
    String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
    int apiId = cursor.getInt(cursor.getColumnIndexOrThrow("api_id"));
    int userId = cursor.getInt(cursor.getColumnIndexOrThrow("user_id"));
    int conversationId = cursor.getInt(cursor.getColumnIndexOrThrow("conversation_id"));
    String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
    String msgRo = cursor.getString(cursor.getColumnIndexOrThrow("content"));
    String msgEn = cursor.getString(cursor.getColumnIndexOrThrow("content_en"));
    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
    // The status column goes into the constructor slot named isPendingSync, and the content column
    // becomes msgRo.
    int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
    // Attachment columns are optional: a missing column or a NULL value yields null
    int attachmentTypeIndex = cursor.getColumnIndex("attachment_type");
    String attachmentType = attachmentTypeIndex != -1 && !cursor.isNull(attachmentTypeIndex) ? cursor.getString(attachmentTypeIndex) : null;
    int attachmentThumbIndex = cursor.getColumnIndex("attachment_thumb");
    String attachmentThumb = attachmentThumbIndex != -1 && !cursor.isNull(attachmentThumbIndex) ? cursor.getString(attachmentThumbIndex) : null;
    int attachmentGifIndex = cursor.getColumnIndex("attachment_gif");
    String attachmentGif = attachmentGifIndex != -1 && !cursor.isNull(attachmentGifIndex) ? cursor.getString(attachmentGifIndex) : null;
    int attachmentOriginalIndex = cursor.getColumnIndex("attachment_original");
    String attachmentOriginal = attachmentOriginalIndex != -1 && !cursor.isNull(attachmentOriginalIndex) ? cursor.getString(attachmentOriginalIndex) : null;
    return new MessageLocalImpl(id, apiId, userId, conversationId, type, msgRo, msgEn, timestamp, status, attachmentType, attachmentThumb, attachmentGif, attachmentOriginal);
  }
}
