package rendatia.com.trueallowance.data.local;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.model.Conversation;
import rendatia.com.trueallowance.data.model.CursorRecord;
import rendatia.com.trueallowance.data.model.Message;
import rendatia.com.trueallowance.data.model.Message_Local;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * Every write method follows the same pattern: c() before the writes, a() only after all of them
 * return without throwing, and b() in finally so it runs on every path.
 */
@Singleton
public class ChatStore {

    private final BriteDatabase database;


    @Inject
    public ChatStore(ChatDbHelper chatDbHelper) {
        SqlBrite sqlBrite = new SqlBrite.Builder().
                logger(new SqlBrite.Logger() {
                    @Override public void log(String message) {
                        b.a.a_2.a(message);
                    }
                }).build();
        database = sqlBrite.wrapDatabaseHelper(chatDbHelper, rx.f.a_2.a());
    }


    public void replaceConversations(List<Conversation> newConversations, boolean delete) {

        BriteDatabase.b_2 transaction = database.c();
        try {
            // With delete false, existing rows stay. Rows whose conversation id is in the list are
            // overwritten through CONFLICT_REPLACE.
            if (delete)
                database.b(ChatDbHelper.CONVERSATION_TABLE, null);
            for (Conversation conversation : newConversations) {
                database.a(ChatDbHelper.CONVERSATION_TABLE,
                        ChatValues.ConversationValues.toConversationValues(conversation),
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Reached only if every row above was written without an exception.
            transaction.a();

        } finally {
            transaction.b();
        }
    }

    public void deleteConversation(int id) {

        BriteDatabase.b_2 transaction = database.c();
        try {
            database.b(ChatDbHelper.CONVERSATION_TABLE, ChatDbHelper.ConversationColumns.CONVERSATION_ID + "=?",
                    String.valueOf(id));

            transaction.a();

        } finally {
            transaction.b();
        }

    }

    /**
     * With newMessage true, the unread count rises by 1 when the sender is not the current user,
     * otherwise by 0. For example, 3 becomes 4 for an incoming message and stays 3 for one's own
     * message.
     */
    public void updateConversation(Conversation conversation, boolean newMessage, Message message) {

        BriteDatabase.b_2 transaction = database.c();
        int row = 0;
        try {
            if (newMessage) {
                SQLiteDatabase db = database.b();
                SQLiteStatement statement = db.compileStatement("UPDATE " + ChatDbHelper.CONVERSATION_TABLE +
                        " SET " + ChatDbHelper.ConversationColumns.UNREAD_MESSAGES_COUNT + "=" + ChatDbHelper.ConversationColumns.UNREAD_MESSAGES_COUNT +
                        "+ " + (message.getUserId() != BoilerplateApplication.getUser().getId() ? 1 : 0)
                        + ", " + ChatDbHelper.ConversationColumns.LAST_MESSAGE + " = ?, " + ChatDbHelper.ConversationColumns.UPDATED_AT + " = " + conversation.getUpdatedAt() +
                        " WHERE " + ChatDbHelper.ConversationColumns.CONVERSATION_ID + "=" + conversation.getId());
                // bound instead of concatenated so quotes in the message text cannot break the statement
                statement.bindString(1, String.valueOf(ChatValues.getPreviewText(message)));
                row = database.a(ChatDbHelper.CONVERSATION_TABLE, statement);
            }
            // row stays 0 when newMessage is false or the update returned 0. The full row is then
            // written with CONFLICT_REPLACE, which sets the unread count to
            // getTotalUnseenMessages() instead of incrementing it.
            if (row == 0)
                database.a(ChatDbHelper.CONVERSATION_TABLE,
                        ChatValues.ConversationValues.
                                toConversationValues(conversation),
                        SQLiteDatabase.CONFLICT_REPLACE);

            transaction.a();

        } finally {
            transaction.b();
        }
    }


    @SuppressLint("DefaultLocale")
    public Observable<List<CursorRecord>> getConversations() {
        // Newest conversations come first. The DefaultLocale suppression is harmless because the
        // format has only %s.
        return database
                .a(ChatDbHelper.CONVERSATION_TABLE,
                        String.format("SELECT * FROM %s ORDER BY %s DESC",
                                ChatDbHelper.CONVERSATION_TABLE,
                                ChatDbHelper.ConversationColumns.UPDATED_AT))
                .a(CursorRecord.cursorMapper());
    }

    /**
     * The conversation id is taken from getFirstCount(). Newest messages come first.
     */
    public Observable<List<Message_Local>> getMessages(CursorRecord conversation) {
        return database
                .a(ChatDbHelper.MESSAGE_TABLE,
                        "SELECT * FROM " + ChatDbHelper.MESSAGE_TABLE + " WHERE " + ChatDbHelper.MessageColumns.CONVERSATION_ID + " = " +
                                "'" + conversation.getFirstCount() + "' ORDER BY " + ChatDbHelper.MessageColumns.TIMESTAMP + " DESC")
                .a(Message_Local.mapper());
    }

    /**
     * Sets the unread count to 0 for the row whose id matches getFirstCount().
     */
    public void markConversationRead(CursorRecord conversation) {
        BriteDatabase.b_2 transaction = database.c();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(ChatDbHelper.ConversationColumns.UNREAD_MESSAGES_COUNT, 0);
            database.a(ChatDbHelper.CONVERSATION_TABLE,
                    contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE,
                    ChatDbHelper.ConversationColumns.CONVERSATION_ID + "=?", String.valueOf(conversation.getFirstCount()));
            transaction.a();

        } finally {
            transaction.b();
        }
    }


    /**
     * Every message is stored with status 2; ChatValues overrides this to 4 for other users'
     * messages.
     */
    public void insertMessages(List<Message> messages, Conversation conversation) {

        BriteDatabase.b_2 transaction = database.c();

        try {
            for (Message message : messages) {
                database.a(ChatDbHelper.MESSAGE_TABLE,
                        ChatValues.MessageValues.toMessageValues(message, 2),
                        SQLiteDatabase.CONFLICT_REPLACE);

                // Messages of type "timestamp" never touch the conversation row. Each other
                // message rewrites that row whole, because newMessage is false here.
                if (!message.getType().equals("timestamp"))
                    updateConversation(conversation, false, message);
            }
            transaction.a();

        } finally {
            transaction.b();
        }

    }


    /**
     * Uses the message's own conversation and newMessage true, so the unread counter is
     * incremented rather than replaced.
     */
    public void insertMessage(Message message) {

        BriteDatabase.b_2 transaction = database.c();
        try {
            database.a(ChatDbHelper.MESSAGE_TABLE,
                    ChatValues.MessageValues.toMessageValues(message, 2),
                    SQLiteDatabase.CONFLICT_REPLACE);

            // updateConversation runs its own c()/a()/b() sequence inside this one.
            if (!message.getType().equals("timestamp"))
                updateConversation(message.getConversation(), true, message);

            transaction.a();

        } finally {
            transaction.b();
        }

    }

    /**
     * Messages are handled before conversations, in the same c()/a()/b() block.
     */
    public void clearAll() {

        BriteDatabase.b_2 transaction = database.c();
        try {
            database.b(ChatDbHelper.MESSAGE_TABLE, null);
            database.b(ChatDbHelper.CONVERSATION_TABLE, null);
            transaction.a();

        } finally {
            transaction.b();
        }
    }

    /**
     * Written as given by toContentValues; no conversation row is updated.
     */
    public void insertLocalMessage(Message_Local message) {
        BriteDatabase.b_2 transaction = database.c();
        try {
            database.a(ChatDbHelper.MESSAGE_TABLE,
                    message.toContentValues(),
                    SQLiteDatabase.CONFLICT_REPLACE);
            transaction.a();
        } finally {
            transaction.b();
        }

    }

}
