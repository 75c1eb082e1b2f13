/*
 * Immutable chat message value carrying ids, texts, a type, the sender id, a creation time, an
 * optional nested conversation and four optional attachment strings. Only the English text is
 * required; the constructor stores everything else as given. The getters expose each value under a
 * JSON key, and equals and hashCode run over all thirteen values in declaration order with
 * null-aware handling for each nullable one.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class MessageData extends Message {

  private final int id;
  /**
   * Holds the conversation as a plain int id under the key conversation, separate from the full
   * nested object kept in the conversation field under conversation_data.
   */
  private final int conversationId;
  /**
   * Published under the key internal_key and compared with null-aware equality.
   */
  private final String localId;
  private final String content;
  private final String type;
  private final int userId;
  private final long createdAt;
  private final String contentEn;
  private final Conversation conversation;
  private final String attachmentType;
  private final String attachmentThumb;
  private final String attachmentGif;
  private final String attachmentOriginal;

  /**
   * Thirteen parameters in a row, with several adjacent ints and Strings. Swapping userId and
   * conversationId, or two attachment strings, compiles silently, so the argument order must
   * follow the declaration.
   */
  MessageData(int id, int conversationId, @Nullable String localId, @Nullable String content, @Nullable String type, int userId, long createdAt, String contentEn, @Nullable Conversation conversation, @Nullable String attachmentType, @Nullable String attachmentThumb, @Nullable String attachmentGif, @Nullable String attachmentOriginal) {
    this.id = id;
    this.conversationId = conversationId;
    this.localId = localId;
    this.content = content;
    this.type = type;
    this.userId = userId;
    this.createdAt = createdAt;
    // contentEn is the only reference field that rejects null, and the exception message calls it
    // messageEn, the same label toString uses.
    if (contentEn == null) {
      throw new NullPointerException("Null messageEn");
    }
    this.contentEn = contentEn;
    this.conversation = conversation;
    this.attachmentType = attachmentType;
    this.attachmentThumb = attachmentThumb;
    this.attachmentGif = attachmentGif;
    this.attachmentOriginal = attachmentOriginal;
  }

  @SerializedName("id")
  @Override
  public int getId() {
    return id;
  }

  @SerializedName("conversation")
  @Override
  public int getConversationId() {
    return conversationId;
  }

  @SerializedName("internal_key")
  @Nullable
  @Override
  public String getLocalId() {
    return localId;
  }

  @SerializedName("content")
  @Nullable
  @Override
  public String getContent() {
    return content;
  }

  @SerializedName("type")
  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @SerializedName("user")
  @Override
  public int getUserId() {
    return userId;
  }

  @SerializedName("created_at")
  @Override
  public long getCreatedAt() {
    return createdAt;
  }

  @SerializedName("content_en")
  @Override
  public String getContentEn() {
    return contentEn;
  }

  @SerializedName("conversation_data")
  @Nullable
  @Override
  public Conversation getConversation() {
    return conversation;
  }

  @SerializedName("attachment_type")
  @Nullable
  @Override
  public String getAttachmentType() {
    return attachmentType;
  }

  @SerializedName("attachment_thumb")
  @Nullable
  @Override
  public String getAttachmentThumb() {
    return attachmentThumb;
  }

  @SerializedName("attachment_gif")
  @Nullable
  @Override
  public String getAttachmentGif() {
    return attachmentGif;
  }

  @SerializedName("attachment_original")
  @Nullable
  @Override
  public String getAttachmentOriginal() {
    return attachmentOriginal;
  }

  /**
   * Several toString labels differ from the field names: content prints as message, userId as
   * userFrom, and the attachment strings as thumb, gif and original. Keep this in mind when
   * matching log output to fields.
   */
  @Override
  public String toString() {
    return "Message{" +
        "messageID=" + id + ", " +
        "conversationID=" + conversationId + ", " +
        "localID=" + localId + ", " +
        "message=" + content + ", " +
        "type=" + type + ", " +
        "userFrom=" + userId + ", " +
        "createdAt=" + createdAt + ", " +
        "messageEn=" + contentEn + ", " +
        "conversation=" + conversation + ", " +
        "attachmentType=" + attachmentType + ", " +
        "thumb=" + attachmentThumb + ", " +
        "gif=" + attachmentGif + ", " +
        "original=" + attachmentOriginal +
        "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Message) {
      Message that = (Message) o;
      // The nested conversation is compared with its own equals, which for the ConversationModel
      // shown also compares its last message and opposite user, so embedded conversations must
      // match too.
      return (this.id == that.getId())
          && (this.conversationId == that.getConversationId())
          && ((this.localId == null) ? (that.getLocalId() == null) : this.localId.equals(that.getLocalId()))
          && ((this.content == null) ? (that.getContent() == null) : this.content.equals(that.getContent()))
          && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
          && (this.userId == that.getUserId())
          && (this.createdAt == that.getCreatedAt())
          && (this.contentEn.equals(that.getContentEn()))
          && ((this.conversation == null) ? (that.getConversation() == null) : this.conversation.equals(that.getConversation()))
          && ((this.attachmentType == null) ? (that.getAttachmentType() == null) : this.attachmentType.equals(that.getAttachmentType()))
          && ((this.attachmentThumb == null) ? (that.getAttachmentThumb() == null) : this.attachmentThumb.equals(that.getAttachmentThumb()))
          && ((this.attachmentGif == null) ? (that.getAttachmentGif() == null) : this.attachmentGif.equals(that.getAttachmentGif()))
          && ((this.attachmentOriginal == null) ? (that.getAttachmentOriginal() == null) : this.attachmentOriginal.equals(that.getAttachmentOriginal()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id;
    h *= 1000003;
    h ^= conversationId;
    h *= 1000003;
    h ^= (localId == null) ? 0 : localId.hashCode();
    h *= 1000003;
    h ^= (content == null) ? 0 : content.hashCode();
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= userId;
    h *= 1000003;
    h ^= (int) (createdAt >>> 32 ^ createdAt);
    h *= 1000003;
    h ^= contentEn.hashCode();
    h *= 1000003;
    // Hashing the nested conversation calls its hashCode, which for ConversationModel in turn
    // hashes its last message, so the work grows with how deeply objects are embedded.
    h ^= (conversation == null) ? 0 : conversation.hashCode();
    h *= 1000003;
    h ^= (attachmentType == null) ? 0 : attachmentType.hashCode();
    h *= 1000003;
    h ^= (attachmentThumb == null) ? 0 : attachmentThumb.hashCode();
    h *= 1000003;
    h ^= (attachmentGif == null) ? 0 : attachmentGif.hashCode();
    h *= 1000003;
    h ^= (attachmentOriginal == null) ? 0 : attachmentOriginal.hashCode();
    return h;
  }
}
