/*
 * Turns Message and Conversation models into ContentValues keyed by the ChatDbHelper column names
 * for ChatStore inserts, and builds the short preview text stored as a conversation's last
 * message. Several values depend on the signed-in user: both a message's stored status and its
 * preview wording change when its user id differs from BoilerplateApplication.getCurrentUser().
 */
package rendatia.com.trueallowance.data.local;

import android.content.ContentValues;

import java.util.concurrent.atomic.AtomicLong;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.Message;

public class ChatValues {


    public static abstract class MessageValues {

        /**
         * Starts at 0, so the first generated id ends in _1; the count resets when the process
         * restarts, and the millisecond part keeps ids from different runs apart.
         */
        private static final AtomicLong sIdCounter = new AtomicLong();

        /**
         * The status argument is written only for the current user's own messages; a message from
         * any other user is stored with 4. A null type throws NullPointerException at the
         * timestamp check.
         */
        public static ContentValues toMessageValues(Message message, int status) {
            ContentValues values = new ContentValues();
            // Messages without an id get "A_" plus the current millisecond count and a
            // per-process sequence number, so messages built in the same millisecond
            // still get distinct keys.
            values.put(ChatDbHelper.MessageColumns.ID, message.getLocalId() != null ? message.getLocalId() : ("A_"+System.currentTimeMillis()+"_"+sIdCounter.incrementAndGet()));
            // Holds the server id, kept apart from the local primary key built above.
            values.put(ChatDbHelper.MessageColumns.API_ID, message.getId());
            values.put(ChatDbHelper.MessageColumns.CONVERSATION_ID, message.getConversationId());
            values.put(ChatDbHelper.MessageColumns.USER_ID, message.getUserId());
            values.put(ChatDbHelper.MessageColumns.TYPE, message.getType());
            // Content is trimmed, so "  hi " is stored as "hi"; null stays null.
            values.put(ChatDbHelper.MessageColumns.CONTENT, message.getContent()==null?message.getContent():message.getContent().trim());
            // Multiplied by 1000L, and a timestamp entry is moved back by one first: createdAt 100
            // gives 100000 for a normal message and 99000 for a timestamp entry, so in
            // getMessages' DESC order the timestamp entry comes after messages of that same
            // createdAt.
            values.put(ChatDbHelper.MessageColumns.TIMESTAMP, (message.getType().equals("timestamp")?message.getCreatedAt() -1L:message.getCreatedAt())*1000L);
            // With status 2 from ChatStore, the current user's message is stored as 2 and any
            // other user's as 4.
            values.put(ChatDbHelper.MessageColumns.STATUS, message.getUserId()!= BoilerplateApplication.getCurrentUser().getId()?4:status);
            values.put(ChatDbHelper.MessageColumns.CONTENT_EN, message.getContentEn());
            values.put(ChatDbHelper.MessageColumns.ATTACHMENT_TYPE, message.getAttachmentType());
            values.put(ChatDbHelper.MessageColumns.ATTACHMENT_THUMB, message.getAttachmentThumb());
            values.put(ChatDbHelper.MessageColumns.ATTACHMENT_GIF, message.getAttachmentGif());
            values.put(ChatDbHelper.MessageColumns.ATTACHMENT_ORIGINAL, message.getAttachmentOriginal());
            return values;
        }

    }

    public static abstract class ConversationValues {
        /**
         * Follows getOppositeUserData().getBasic().getAvatar() without null checks, so each of
         * those has to be non-null or a NullPointerException is thrown.
         */
        public static ContentValues toConversationValues(Conversation conversation) {
            ContentValues values = new ContentValues();
            values.put(ChatDbHelper.ConversationColumns.CONVERSATION_ID, conversation.getId());
            values.put(ChatDbHelper.ConversationColumns.USER_ID, conversation.getOppositeUserData().getId());
            values.put(ChatDbHelper.ConversationColumns.AVATAR_URL, conversation.getOppositeUserData().getBasic().getAvatar().getUrl());
            values.put(ChatDbHelper.ConversationColumns.LAST_MESSAGE, getPreviewText(conversation.getLastMessage()));
            values.put(ChatDbHelper.ConversationColumns.UPDATED_AT, conversation.getUpdatedAt());
            // Stored as 1 or 0 because SQLite has no boolean column type.
            values.put(ChatDbHelper.ConversationColumns.AGENT_CHAT, conversation.isChatWithAgent()?1:0);
            values.put(ChatDbHelper.ConversationColumns.USERNAME, conversation.getOppositeUserData().getBasic().getUsername());
            // Taken from the server model, so ChatStore's full-row replace overwrites any unread
            // count raised locally.
            values.put(ChatDbHelper.ConversationColumns.UNREAD_MESSAGES_COUNT, conversation.getTotalUnseenMessages());
            return values;
        }

    }

    /**
     * Picks the preview by sender and type: a message that is not media returns its content as is,
     * a media message returns a fixed sentence for image or video, and anything else, a null
     * message included, yields an empty string. An image from another user gives New picture
     * message!, the same image sent by the current user gives You sent picture message!, and a
     * media message with attachment type audio gives "".
     */
    public static String getPreviewText(Message message){
        if (message != null) {
            if (message.getUserId()!= BoilerplateApplication.getCurrentUser().getId()) {

                if (!message.getType().equals("media"))
                    return message.getContent();
                else {
                    // A media message with a null attachment type throws NullPointerException
                    // here; any type besides image or video falls through to the empty string at
                    // the end.
                    if (message.getAttachmentType().equals("image"))
                        return "New picture message!";
                    else if (message.getAttachmentType().equals("video"))
                        return "New video message!";
                }
            } else {

                if (!message.getType().equals("media"))
                    return message.getContent();
                else {
                    if (message.getAttachmentType().equals("image"))
                        return "You sent picture message!";
                    else if (message.getAttachmentType().equals("video"))
                        return "You sent video message!";
                }
            }
        }
        return "";
    }
}
