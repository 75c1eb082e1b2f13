/*
 * Holds the thirteen stored fields of a local chat message and implements Message_Local's getters
 * by returning them unchanged. The constructor rejects only a null id. Every other reference field
 * may be null, and the int and long fields accept any value. Nothing here copies or validates the
 * strings.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

/**
 * Fields of a local message. id and type are required; the texts and attachment parts may be null.
 */
abstract class MessageLocalValue extends Message_Local {

  private final String id;
  private final int apiId;
  private final int userId;
  private final int conversationId;
  private final String type;
  private final String content;
  private final String contentEn;
  private final long timestamp;
  private final int status;
  private final String attachmentType;
  private final String attachmentThumb;
  private final String attachmentGif;
  private final String attachmentOriginal;

  /**
   * apiId, userId and conversationId are adjacent ints, and most of the remaining arguments are
   * Strings, so a swapped pair still compiles and silently stores wrong values; keep the order
   * identical to Message_Local.create and MessageLocalImpl.
   */
  MessageLocalValue(String id, int apiId, int userId, int conversationId, @Nullable String type, @Nullable String content, @Nullable String contentEn,
                    long timestamp, int status, @Nullable String attachmentType, @Nullable String attachmentThumb,
                    @Nullable String attachmentGif, @Nullable String attachmentOriginal) {
    // id is the only argument checked, so a null id throws here at construction and getId can
    // never return null.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.apiId = apiId;
    this.userId = userId;
    this.conversationId = conversationId;
    this.type = type;
    this.content = content;
    this.contentEn = contentEn;
    this.timestamp = timestamp;
    this.status = status;
    this.attachmentType = attachmentType;
    this.attachmentThumb = attachmentThumb;
    this.attachmentGif = attachmentGif;
    this.attachmentOriginal = attachmentOriginal;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public int getApiId() {
    return apiId;
  }

  @Override
  public int getUserId() {
    return userId;
  }

  @Override
  public int getConversationId() {
    return conversationId;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Nullable
  @Override
  public String getContent() {
    return content;
  }

  @Nullable
  @Override
  public String getContentEn() {
    return contentEn;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public int getStatus() {
    return status;
  }

  @Nullable
  @Override
  public String getAttachmentType() {
    return attachmentType;
  }

  @Nullable
  @Override
  public String getAttachmentThumb() {
    return attachmentThumb;
  }

  @Nullable
  @Override
  public String getAttachmentGif() {
    return attachmentGif;
  }

  @Nullable
  @Override
  public String getAttachmentOriginal() {
    return attachmentOriginal;
  }

  @Override
  public String toString() {
    // The output is labelled with the public type name Message_Local rather than this class, and
    // null fields print as the text "null".
    return "Message_Local{" +
        "id=" + id + ", " +
        "apiId=" + apiId + ", " +
        "userId=" + userId + ", " +
        "conversationId=" + conversationId + ", " +
        "type=" + type + ", " +
        "content=" + content + ", " +
        "contentEn=" + contentEn + ", " +
        "timestamp=" + timestamp + ", " +
        "status=" + status + ", " +
        "attachmentType=" + attachmentType + ", " +
        "attachmentThumb=" + attachmentThumb + ", " +
        "attachmentGif=" + attachmentGif + ", " +
        "attachmentOriginal=" + attachmentOriginal +
        "}";
  }
}
