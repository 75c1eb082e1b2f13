/*
 * Immutable value holder for one chat conversation: an id, the other participant's profile, an
 * update time, the latest message, an unseen-message count and an agent flag. The constructor
 * stores the values as given, and the getters return them under the JSON keys named by their
 * SerializedName annotations. equals and hashCode are built from the same six values, so equal
 * objects hash alike.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class ConversationModel extends Conversation {

  private final int conversationId;
  private final UserProfile getOppositeUser;
  private final long getUpdatedAt;
  private final Message getLastMessage;
  private final int getUnseenMessageCount;
  private final boolean chatWithAgent;

  /**
   * Only the opposite user and the last message are marked nullable, but no argument is checked; a
   * null in those two slots is handled by the null-aware branches in equals and hashCode.
   */
  ConversationModel(int conversationId, @Nullable UserProfile getOppositeUser, long getUpdatedAt, @Nullable Message getLastMessage, int getUnseenMessageCount, boolean chatWithAgent) {
    this.conversationId = conversationId;
    this.getOppositeUser = getOppositeUser;
    this.getUpdatedAt = getUpdatedAt;
    this.getLastMessage = getLastMessage;
    this.getUnseenMessageCount = getUnseenMessageCount;
    this.chatWithAgent = chatWithAgent;
  }

  @SerializedName("id")
  @Override
  public int getId() {
    return conversationId;
  }

  @SerializedName("oposite_user_data")
  @Nullable
  @Override
  public UserProfile getOppositeUserData() {
    return getOppositeUser;
  }

  @SerializedName("updated_at")
  @Override
  public long getUpdatedAt() {
    return getUpdatedAt;
  }

  @SerializedName("last_message")
  @Nullable
  @Override
  public Message getLastMessage() {
    return getLastMessage;
  }

  @SerializedName("total_unseen_messages")
  @Override
  public int getTotalUnseenMessages() {
    return getUnseenMessageCount;
  }

  @SerializedName("chat_with_agent")
  @Override
  public boolean isChatWithAgent() {
    return chatWithAgent;
  }

  @Override
  public String toString() {
    return "Conversation{" +
        "conversationID=" + conversationId + ", " +
        "oppositeUser=" + getOppositeUser + ", " +
        "updated_at=" + getUpdatedAt + ", " +
        "message=" + getLastMessage + ", " +
        "unseenMessages=" + getUnseenMessageCount + ", " +
        "chatWithAgent=" + chatWithAgent +
        "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The test is against the Conversation type and reads the other object through its getters, so
    // this instance can equal another Conversation implementation that holds the same values.
    if (o instanceof Conversation) {
      Conversation that = (Conversation) o;
      return (this.conversationId == that.getId())
          && ((this.getOppositeUser == null ?
            (that.getOppositeUserData() == null) :
            (this.getOppositeUser.equals(that.getOppositeUserData()))))
          && (this.getUpdatedAt == that.getUpdatedAt())
          && ((this.getLastMessage == null ?
            (that.getLastMessage() == null) :
            (this.getLastMessage.equals(that.getLastMessage()))))
          && (this.getUnseenMessageCount == that.getTotalUnseenMessages())
          && (this.chatWithAgent == that.isChatWithAgent());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= conversationId;
    h *= 1000003;
    h ^= (getOppositeUser == null) ? 0 : getOppositeUser.hashCode();
    h *= 1000003;
    // Folds the 64-bit time into 32 bits by XORing its high half onto its low half before the
    // cast, which is the result Long.hashCode gives; for example, 2^32 + 7 becomes 1 ^ 7 = 6.
    h ^= (int) (getUpdatedAt >>> 32 ^ getUpdatedAt);
    h *= 1000003;
    h ^= (getLastMessage == null) ? 0 : getLastMessage.hashCode();
    h *= 1000003;
    h ^= getUnseenMessageCount;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h ^= chatWithAgent ? 1231 : 1237;
    return h;
  }
}
