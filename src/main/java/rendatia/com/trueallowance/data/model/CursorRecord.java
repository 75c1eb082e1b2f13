/*
 * Immutable, parcelable record of three count and label pairs, a timestamp and a boolean flag.
 * Records are built through the builder, either directly or through create. cursorMapper exposes
 * an RxJava function that turns a database Cursor into a record.
 */
package rendatia.com.trueallowance.data.model;

import android.database.Cursor;
import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import rx.functions.Func1;

@AutoValue
public abstract class CursorRecord implements Parcelable {

    public abstract int getFirstCount();

    public abstract String getFirstLabel();

    public abstract int getSecondCount();

    public abstract String getSecondLabel();

    public abstract int getThirdCount();

    public abstract String getThirdLabel();

    public abstract long getTimestamp();

    public abstract boolean isFlagged();

    /**
     * Several parameter names differ from the properties they fill. totalUnseenMessages becomes
     * the second count, totalUnseenNotifications the third count, updatedAt the timestamp and
     * chatWithAgent the flag. For example, create(2, "a", 5, "b", 7, "c", 100L, true) gives
     * getSecondCount() 5, getThirdCount() 7 and isFlagged() true.
     */
    public static CursorRecord create(int firstCount, String firstLabel, int totalUnseenMessages, String secondLabel, int totalUnseenNotifications, String thirdLabel, long updatedAt, boolean chatWithAgent) {
        return builder()
                .setFirstCount(firstCount)
                .setFirstLabel(firstLabel)
                .setSecondCount(totalUnseenMessages)
                .setSecondLabel(secondLabel)
                .setThirdCount(totalUnseenNotifications)
                .setThirdLabel(thirdLabel)
                .setTimestamp(updatedAt)
                .setFlagged(chatWithAgent)
                .build();
    }

    /**
     * Returns the shared static UserSummary.CURSOR_MAPPER field, not a new function per call.
     */
    public static Func1<Cursor, CursorRecord> cursorMapper() {
        return UserSummary.CURSOR_MAPPER;
    }

    /**
     * Every record made through builder or create comes from
     * LocalConversation.LocalConversationBuilder.
     */
    public static Builder builder() {
        return new LocalConversation.LocalConversationBuilder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setFirstCount(int firstCount);

        public abstract Builder setFirstLabel(String firstLabel);

        public abstract Builder setSecondCount(int secondCount);

        public abstract Builder setSecondLabel(String secondLabel);

        public abstract Builder setThirdCount(int thirdCount);

        public abstract Builder setThirdLabel(String thirdLabel);

        public abstract Builder setTimestamp(long timestamp);

        public abstract Builder setFlagged(boolean flagged);

        public abstract CursorRecord build();

    }

}
