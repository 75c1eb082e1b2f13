/*
 * Builds conversation summary rows from two sources and lets them travel through a Parcel.
 * CURSOR_MAPPER reads one database row by column name, CREATOR rebuilds an instance from a Parcel,
 * and writeToParcel writes eight values in the order that CREATOR reads them. Both paths pass
 * their values to the same eight-argument constructor.
 */
package rendatia.com.trueallowance.data.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import rx.functions.Func1;

final class UserSummary extends LocalConversation {

    public static final Parcelable.Creator<UserSummary> CREATOR = new Parcelable.Creator<UserSummary>() {
        @Override
        public UserSummary createFromParcel(Parcel in) {
            // The order must match writeToParcel: int, String, int, String, int, String, long, and
            // then the flag as an int, where only 1 means true.
            return new UserSummary(
                    in.readInt(),
                    in.readString(),
                    in.readInt(),
                    in.readString(),
                    in.readInt(),
                    in.readString(),
                    in.readLong(),
                    in.readInt() == 1
            );
        }

        @Override
        public UserSummary[] newArray(int size) {
            return new UserSummary[size];
        }
    };

    /**
     * Maps the current row of the conversations table; the cursor is not moved.
     */
    static final Func1<Cursor, CursorRecord> CURSOR_MAPPER = new Func1<Cursor, CursorRecord>() {
        @Override
        public CursorRecord call(Cursor cursor) {
            // Each column is looked up by name, and getColumnIndexOrThrow throws
            // IllegalArgumentException when the query lacks that column. The values fill the
            // constructor positions in order; for example, conversation_id goes to the first int
            // and is_agent_conversation goes to the final boolean, which is true only when the
            // stored value is 1.
            return new UserSummary(
                    cursor.getInt(cursor.getColumnIndexOrThrow("conversation_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("avatar_url")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("user_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("username")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("unread_messages_count")),
                    cursor.getString(cursor.getColumnIndexOrThrow("last_message")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("updated_at")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("is_agent_conversation")) == 1);
        }
    };

    UserSummary(int userImage, String userName, int complimentImage, String complimentText,
                int onlineImage, String onlineText, long timestamp, boolean isRead) {
        super(userImage, userName, complimentImage, complimentText, onlineImage, onlineText, timestamp, isRead);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getFirstCount());
        dest.writeString(getFirstLabel());
        dest.writeInt(getSecondCount());
        dest.writeString(getSecondLabel());
        dest.writeInt(getThirdCount());
        dest.writeString(getThirdLabel());
        dest.writeLong(getTimestamp());
        dest.writeInt(isFlagged() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
