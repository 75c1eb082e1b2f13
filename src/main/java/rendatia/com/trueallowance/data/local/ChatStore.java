/*
 * Stores chats in the local SQLite database through a SqlBrite BriteDatabase wrapper, so writes to
 * a table are pushed to the Observable queries on that table. Conversations and messages from
 * server models are turned into column values by ChatValues; each message whose type is not
 * timestamp also refreshes its conversation's row. Readers get lists of CursorRecord or
 * Message_Local rows that emit again after each committed change to the queried table. Writes
 * nest: insertMessage and insertMessages call updateConversation, whose transaction runs inside
 * theirs.
 */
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
 * Every write method follows the same pattern: newTransaction() before the writes, markSuccessful() only after all of them
 * return without throwing, and end() in finally so it runs on every path.
 */
@Singleton
public class ChatStore {

    /**
     * Every read and write in this class goes through this wrapper so SqlBrite can notify the
     * queries of changed tables.
     */
    private final BriteDatabase database;


    @Inject
    public ChatStore(ChatDbHelper chatDbHelper) {
        SqlBrite sqlBrite = new SqlBrite.Builder().
                logger(new SqlBrite.Logger() {
                    @Override public void log(String message) {
                        timber.log.Timber.d(message);
                    }
                }).build();
        // Schedulers.immediate() emits query results on the thread that subscribes or that commits
        // the change, so no background thread is added here; callers choose the thread.
        database = sqlBrite.wrapDatabaseHelper(chatDbHelper, rx.schedulers.Schedulers.immediate());
    }


    /**
     * With delete true the table is emptied first, so the list becomes the full set of
     * conversations; with false the list is merged in, CONFLICT_REPLACE overwriting rows with the
     * same conversation_id. An empty list with delete true leaves the table empty, and any insert
     * exception skips markSuccessful and rolls back the delete too.
     */
    public void replaceConversations(List<Conversation> newConversations, boolean delete) {

        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            if (delete)
                database.delete(ChatDbHelper.CONVERSATION_TABLE, null);
            for (Conversation conversation : newConversations) {
                database.insert(ChatDbHelper.CONVERSATION_TABLE,
                        ChatValues.ConversationValues.toConversationValues(conversation),
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
            transaction.markSuccessful();

        } finally {
            transaction.end();
        }
    }

    /**
     * Removes the row whose conversation_id equals id; an unknown id deletes nothing and is not an
     * error. Messages of that conversation stay in MESSAGE_TABLE.
     */
    public void deleteConversation(int id) {

        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            database.delete(ChatDbHelper.CONVERSATION_TABLE, ChatDbHelper.ConversationColumns.CONVERSATION_ID + "=?",
                    String.valueOf(id));

            transaction.markSuccessful();

        } finally {
            transaction.end();
        }

    }

    /**
     * With newMessage true, first tries an in-place UPDATE of the stored row; when no row matches
     * or newMessage is false, the whole conversation is written with CONFLICT_REPLACE, which sets
     * every column, the unread count included, from the Conversation object.
     */
    public void updateConversation(Conversation conversation, boolean newMessage, Message message) {

        BriteDatabase.Transaction transaction = database.newTransaction();
        // Starts at 0, so the newMessage false path always falls through to the insert below.
        int row = 0;
        try {
            if (newMessage) {
                SQLiteDatabase db = database.getWritableDatabase();
                // The unread count rises by 1 only for a message from another user and by 0
                // otherwise: a stored count of 2 becomes 3 for an incoming message and stays 2 for
                // one the current user sent. updated_at and the id are placed in the SQL as
                // numbers.
                SQLiteStatement statement = db.compileStatement("UPDATE " + ChatDbHelper.CONVERSATION_TABLE +
                        " SET " + ChatDbHelper.ConversationColumns.UNREAD_MESSAGES_COUNT + "=" + ChatDbHelper.ConversationColumns.UNREAD_MESSAGES_COUNT +
                        "+ " + (message.getUserId() != BoilerplateApplication.getCurrentUser().getId() ? 1 : 0)
                        + ", " + ChatDbHelper.ConversationColumns.LAST_MESSAGE + " = ?, " + ChatDbHelper.ConversationColumns.UPDATED_AT + " = " + conversation.getUpdatedAt() +
                        " WHERE " + ChatDbHelper.ConversationColumns.CONVERSATION_ID + "=" + conversation.getId());
                // bound instead of concatenated so quotes in the message text cannot break the statement
                statement.bindString(1, String.valueOf(ChatValues.getPreviewText(message)));
                // Returns the number of rows changed and tells SqlBrite the table changed; 0 means
                // no row with this conversation_id exists yet.
                row = database.executeUpdateDelete(ChatDbHelper.CONVERSATION_TABLE, statement);
            }
            if (row == 0)
                database.insert(ChatDbHelper.CONVERSATION_TABLE,
                        ChatValues.ConversationValues.
                                toConversationValues(conversation),
                        SQLiteDatabase.CONFLICT_REPLACE);

            transaction.markSuccessful();

        } finally {
            transaction.end();
        }
    }


    @SuppressLint("DefaultLocale")
    public Observable<List<CursorRecord>> getConversations() {
        // Newest conversations first by updated_at; the Observable emits a fresh list each time
        // CONVERSATION_TABLE changes.
        return database
                .createQuery(ChatDbHelper.CONVERSATION_TABLE,
                        String.format("SELECT * FROM %s ORDER BY %s DESC",
                                ChatDbHelper.CONVERSATION_TABLE,
                                ChatDbHelper.ConversationColumns.UPDATED_AT))
                .mapToList(CursorRecord.cursorMapper());
    }

    public Observable<List<Message_Local>> getMessages(CursorRecord conversation) {
        // Selects messages whose conversation_id equals conversation.getFirstCount(), newest
        // timestamp first. The value is quoted as text, and SQLite converts it to a number when
        // comparing it with the INTEGER-affinity column.
        return database
                .createQuery(ChatDbHelper.MESSAGE_TABLE,
                        "SELECT * FROM " + ChatDbHelper.MESSAGE_TABLE + " WHERE " + ChatDbHelper.MessageColumns.CONVERSATION_ID + " = " +
                                "'" + conversation.getFirstCount() + "' ORDER BY " + ChatDbHelper.MessageColumns.TIMESTAMP + " DESC")
                .mapToList(Message_Local.mapper());
    }

    /**
     * Sets unread_messages_count to 0 for the row whose conversation_id equals
     * conversation.getFirstCount(); other columns stay as they are, and a missing row updates
     * nothing.
     */
    public void markConversationRead(CursorRecord conversation) {
        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(ChatDbHelper.ConversationColumns.UNREAD_MESSAGES_COUNT, 0);
            database.update(ChatDbHelper.CONVERSATION_TABLE,
                    contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE,
                    ChatDbHelper.ConversationColumns.CONVERSATION_ID + "=?", String.valueOf(conversation.getFirstCount()));
            transaction.markSuccessful();

        } finally {
            transaction.end();
        }
    }


    /**
     * Inserts each message with status 2, and for every message whose type is not timestamp
     * rewrites the conversation row through updateConversation with newMessage false, so the row
     * ends as the Conversation object describes. A null type throws NullPointerException and rolls
     * back the whole batch.
     */
    public void insertMessages(List<Message> messages, Conversation conversation) {

        BriteDatabase.Transaction transaction = database.newTransaction();

        try {
            for (Message message : messages) {
                database.insert(ChatDbHelper.MESSAGE_TABLE,
                        ChatValues.MessageValues.toMessageValues(message, 2),
                        SQLiteDatabase.CONFLICT_REPLACE);

                // Timestamp entries are stored as messages but never touch the conversation row.
                if (!message.getType().equals("timestamp"))
                    updateConversation(conversation, false, message);
            }
            transaction.markSuccessful();

        } finally {
            transaction.end();
        }

    }


    /**
     * Passes status 2, which ChatValues keeps only for the current user's own messages. The
     * conversation update uses newMessage true, so an existing row has its unread count and
     * preview changed in place rather than replaced.
     */
    public void insertMessage(Message message) {

        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            database.insert(ChatDbHelper.MESSAGE_TABLE,
                    ChatValues.MessageValues.toMessageValues(message, 2),
                    SQLiteDatabase.CONFLICT_REPLACE);

            // updateConversation runs its own newTransaction()/markSuccessful()/end() sequence inside this one.
            if (!message.getType().equals("timestamp"))
                updateConversation(message.getConversation(), true, message);

            // Reached only after the nested conversation update returns; if that throws, the
            // message insert is rolled back as well.
            transaction.markSuccessful();

        } finally {
            transaction.end();
        }

    }

    /**
     * Messages are handled before conversations, in the same newTransaction()/markSuccessful()/end() block.
     */
    public void clearAll() {

        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            // With a null where clause each delete removes every row, and both commit together or
            // not at all.
            database.delete(ChatDbHelper.MESSAGE_TABLE, null);
            database.delete(ChatDbHelper.CONVERSATION_TABLE, null);
            transaction.markSuccessful();

        } finally {
            transaction.end();
        }
    }

    /**
     * Writes a Message_Local as its own toContentValues gives it, replacing any row with the same
     * id; no conversation row is touched, so the preview and unread count stay unchanged.
     */
    public void insertLocalMessage(Message_Local message) {
        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            database.insert(ChatDbHelper.MESSAGE_TABLE,
                    message.toContentValues(),
                    SQLiteDatabase.CONFLICT_REPLACE);
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }

    }

}
