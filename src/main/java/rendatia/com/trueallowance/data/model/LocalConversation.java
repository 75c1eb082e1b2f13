/*
 * Immutable conversation row mapped onto the generic CursorRecord accessors. The first count and
 * label carry the conversation id and avatar URL, the second carry the user id and username, and
 * the third carry the unread count and last message text. The timestamp holds the update time and
 * the flag holds the agent marker. Instances come from the constructor or from the nested builder,
 * which checks that every property was set before it creates one.
 */
package rendatia.com.trueallowance.data.model;

abstract class LocalConversation extends CursorRecord {

  private final int conversationId;
  private final String avatarUrl;
  private final int userId;
  private final String username;
  private final int unreadCount;
  private final String lastMessageText;
  private final long updatedAt;
  private final boolean chatWithAgent;

  /**
   * All three strings are required, and a null one throws NullPointerException here so that equals
   * and hashCode can dereference them directly; the numeric and boolean values accept anything,
   * including zero.
   */
  LocalConversation(int conversationId, String avatarUrl, int userId, String username, int unreadCount, String lastMessageText, long updatedAt, boolean chatWithAgent) {
    this.conversationId = conversationId;
    if (avatarUrl == null) {
      throw new NullPointerException("Null avatarUrl");
    }
    this.avatarUrl = avatarUrl;
    this.userId = userId;
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    this.unreadCount = unreadCount;
    if (lastMessageText == null) {
      throw new NullPointerException("Null lastMessageText");
    }
    this.lastMessageText = lastMessageText;
    this.updatedAt = updatedAt;
    this.chatWithAgent = chatWithAgent;
  }

  @Override
  public int getFirstCount() {
    return conversationId;
  }

  @Override
  public String getFirstLabel() {
    return avatarUrl;
  }

  @Override
  public int getSecondCount() {
    return userId;
  }

  @Override
  public String getSecondLabel() {
    return username;
  }

  @Override
  public int getThirdCount() {
    return unreadCount;
  }

  @Override
  public String getThirdLabel() {
    return lastMessageText;
  }

  @Override
  public long getTimestamp() {
    return updatedAt;
  }

  @Override
  public boolean isFlagged() {
    return chatWithAgent;
  }

  @Override
  public String toString() {
    return "Conversation_Local{" +
        "conversationID=" + conversationId + ", " +
        "avatarUrl=" + avatarUrl + ", " +
        "userID=" + userId + ", " +
        "username=" + username + ", " +
        "unreadCount=" + unreadCount + ", " +
        "lastMessageText=" + lastMessageText + ", " +
        "updatedAt=" + updatedAt + ", " +
        "chatWithAgent=" + chatWithAgent +
        "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any CursorRecord with the same eight accessor values counts as equal, whatever its concrete
    // class.
    if (o instanceof CursorRecord) {
      CursorRecord that = (CursorRecord) o;
      return (this.conversationId == that.getFirstCount())
          && (this.avatarUrl.equals(that.getFirstLabel()))
          && (this.userId == that.getSecondCount())
          && (this.username.equals(that.getSecondLabel()))
          && (this.unreadCount == that.getThirdCount())
          && (this.lastMessageText.equals(that.getThirdLabel()))
          && (this.updatedAt == that.getTimestamp())
          && (this.chatWithAgent == that.isFlagged());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= conversationId;
    h *= 1000003;
    h ^= avatarUrl.hashCode();
    h *= 1000003;
    h ^= userId;
    h *= 1000003;
    h ^= username.hashCode();
    h *= 1000003;
    h ^= unreadCount;
    h *= 1000003;
    h ^= lastMessageText.hashCode();
    h *= 1000003;
    h ^= (int) (updatedAt >>> 32 ^ updatedAt);
    h *= 1000003;
    h ^= chatWithAgent ? 1231 : 1237;
    return h;
  }

  /**
   * Mutable builder whose fields are boxed types, so null means not yet set; each setter returns
   * the builder for chaining, and the string setters reject null at once instead of waiting for
   * build.
   */
  static final class LocalConversationBuilder extends Builder {
    private Integer conversationId;
    private String avatarUrl;
    private Integer userId;
    private String username;
    private Integer unreadCount;
    private String lastMessageText;
    private Long updatedAt;
    private Boolean chatWithAgent;

    /**
     * Setting a property again overwrites the earlier value, because the builder keeps only the
     * latest one.
     */
    @Override
    public Builder setFirstCount(int conversationId) {
      this.conversationId = conversationId;
      return this;
    }

    @Override
    public Builder setFirstLabel(String avatarUrl) {
      if (avatarUrl == null) {
        throw new NullPointerException("Null avatarUrl");
      }
      this.avatarUrl = avatarUrl;
      return this;
    }

    @Override
    public Builder setSecondCount(int userId) {
      this.userId = userId;
      return this;
    }

    @Override
    public Builder setSecondLabel(String username) {
      if (username == null) {
        throw new NullPointerException("Null username");
      }
      this.username = username;
      return this;
    }

    @Override
    public Builder setThirdCount(int unreadCount) {
      this.unreadCount = unreadCount;
      return this;
    }

    @Override
    public Builder setThirdLabel(String lastMessageText) {
      if (lastMessageText == null) {
        throw new NullPointerException("Null lastMessageText");
      }
      this.lastMessageText = lastMessageText;
      return this;
    }

    @Override
    public Builder setTimestamp(long updatedAt) {
      this.updatedAt = updatedAt;
      return this;
    }

    @Override
    public Builder setFlagged(boolean chatWithAgent) {
      this.chatWithAgent = chatWithAgent;
      return this;
    }

    @Override
    public CursorRecord build() {
      // Each unset property appends a space and its name, so a builder missing only the user id
      // and the flag fails with the message Missing required properties: userID chatWithAgent.
      String missing = "";
      if (conversationId == null) {
        missing += " conversationID";
      }
      if (avatarUrl == null) {
        missing += " avatarUrl";
      }
      if (userId == null) {
        missing += " userID";
      }
      if (username == null) {
        missing += " username";
      }
      if (unreadCount == null) {
        missing += " unreadCount";
      }
      if (lastMessageText == null) {
        missing += " lastMessageText";
      }
      if (updatedAt == null) {
        missing += " updatedAt";
      }
      if (chatWithAgent == null) {
        missing += " chatWithAgent";
      }
      // This check has to run before the constructor call, because the boxed values are unboxed
      // there and an unset one would otherwise fail with a bare NullPointerException.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The returned instance is a UserSummary built from the collected values in constructor
      // order.
      return new UserSummary(
          conversationId,
          avatarUrl,
          userId,
          username,
          unreadCount,
          lastMessageText,
          updatedAt,
          chatWithAgent);
    }
  }
}
