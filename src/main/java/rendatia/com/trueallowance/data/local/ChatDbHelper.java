/*
 * Defines and opens the local SQLite database for chat, with a conversations table and a messages
 * table whose column names are shared as constants with the code that reads and writes rows.
 * SQLiteOpenHelper calls onConfigure on each open, onCreate when the file is new and onUpgrade
 * when the stored version is lower than DATABASE_VERSION. An upgrade does not migrate anything: it
 * drops both tables and builds them again, so every stored conversation and message is lost.
 */
package rendatia.com.trueallowance.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import rendatia.com.trueallowance.injection.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ChatDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "true_allowance.db";

    public static final String CONVERSATION_TABLE = "conversations_local";
    public static final String MESSAGE_TABLE = "messages_local";

    /**
     * Raising this number makes onUpgrade drop and recreate both tables on devices whose file has
     * an older version.
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * Column names of MESSAGE_TABLE; ID is the TEXT primary key, so inserts with CONFLICT_REPLACE
     * overwrite the row with the same local id.
     */
    public static abstract class MessageColumns {
        public static final String ID = "id";
        public static final String API_ID = "api_id";
        public static final String CONVERSATION_ID = "conversation_id";
        public static final String USER_ID = "user_id";
        public static final String TYPE = "type";
        public static final String CONTENT = "content";
        public static final String CONTENT_EN = "content_en";
        public static final String ATTACHMENT_TYPE = "attachment_type";
        public static final String ATTACHMENT_THUMB = "attachment_thumb";
        public static final String ATTACHMENT_GIF = "attachment_gif";
        public static final String ATTACHMENT_ORIGINAL= "attachment_original";
        public static final String TIMESTAMP = "timestamp";
        public static final String STATUS = "status";

    }

    /**
     * Column names of CONVERSATION_TABLE; CONVERSATION_ID is the INTEGER primary key, and
     * AGENT_CHAT holds 1 or 0 since SQLite has no boolean column type.
     */
    public static abstract class ConversationColumns {
        public static final String CONVERSATION_ID = "conversation_id";
        public static final String USER_ID = "user_id";
        public static final String AVATAR_URL = "avatar_url";
        public static final String LAST_MESSAGE = "last_message";
        public static final String UPDATED_AT = "updated_at";
        public static final String AGENT_CHAT = "is_agent_conversation";
        public static final String USERNAME = "username";
        public static final String UNREAD_MESSAGES_COUNT = "unread_messages_count";
    }


    @Inject
    public ChatDbHelper(@ApplicationContext Context context) {
        // The null cursor factory selects the default cursors; the version passed here decides
        // whether onCreate or onUpgrade runs when the database is first opened.
        super(context, DB_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // Runs on every connection, because SQLite leaves foreign key enforcement off by default.
        db.execSQL("PRAGMA foreign_keys=ON;");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both CREATE statements share one transaction, so a failure in either skips
        // setTransactionSuccessful and endTransaction rolls both back.
        db.beginTransaction();
        try {

            // conversation_id as INTEGER PRIMARY KEY aliases SQLite's rowid, so a second row with
            // the same id is a conflict that CONFLICT_REPLACE resolves by replacing.
            db.execSQL("CREATE TABLE " + CONVERSATION_TABLE
                    + " ("
                    + ConversationColumns.CONVERSATION_ID + " INTEGER PRIMARY KEY, "
                    + ConversationColumns.USER_ID + " INTEGER , "
                    + ConversationColumns.AVATAR_URL + " TEXT , "
                    + ConversationColumns.LAST_MESSAGE + " TEXT, "
                    + ConversationColumns.UPDATED_AT + " INTEGER, "
                    + ConversationColumns.AGENT_CHAT + " INTEGER, "
                    + ConversationColumns.UNREAD_MESSAGES_COUNT + " INTEGER, "
                    + ConversationColumns.USERNAME + " TEXT "
                    + " ); "
            );

            // The message id is TEXT rather than INTEGER because locally built messages get string
            // keys, such as A_ plus a time and a counter, from ChatValues.
            db.execSQL("CREATE TABLE " + MESSAGE_TABLE
                    + " ("
                    + MessageColumns.ID + " TEXT PRIMARY KEY, "
                    + MessageColumns.API_ID + " TEXT, "
                    + MessageColumns.CONVERSATION_ID + " INTEGER, "
                    + MessageColumns.USER_ID + " INTEGER, "
                    + MessageColumns.TYPE + " TEXT, "
                    + MessageColumns.CONTENT + " TEXT, "
                    + MessageColumns.CONTENT_EN + " TEXT, "
                    + MessageColumns.ATTACHMENT_TYPE + " TEXT, "
                    + MessageColumns.ATTACHMENT_THUMB + " TEXT, "
                    + MessageColumns.ATTACHMENT_GIF + " TEXT, "
                    + MessageColumns.ATTACHMENT_ORIGINAL + " TEXT, "
                    + MessageColumns.TIMESTAMP + " INTEGER, "
                    + MessageColumns.STATUS + " INTEGER"
                    + " ); "
            );
            timber.log.Timber.d("Db created");
            // Marked successful only after both tables exist; this has to stay the last step
            // inside the try.
            db.setTransactionSuccessful();
        } catch (Exception e) {
           // The exception is logged and not rethrown, so onCreate returns normally even when the
           // tables were not created.
           timber.log.Timber.e(e.getMessage());
        }
        finally {
            // Runs on every path, committing when marked successful and otherwise rolling back.
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
          if(oldVersion!=newVersion) {
              // IF EXISTS keeps the drop from failing when a table is absent, for example after an
              // onCreate error that was only logged.
              db.execSQL("DROP TABLE IF EXISTS " + CONVERSATION_TABLE);
              db.execSQL("DROP TABLE IF EXISTS " + MESSAGE_TABLE);
              // Rebuilds the current schema in the now empty database.
              onCreate(db);
          }
    }




}
