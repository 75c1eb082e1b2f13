/*
 * Makes a conversation value Parcelable: writeToParcel writes six fields in a fixed order, and
 * CREATOR reads them back in that same order into a new instance.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class ProfileMessage extends AutoValue_Conversation {

    public static final Parcelable.Creator<ProfileMessage> CREATOR = new Parcelable.Creator<ProfileMessage>() {
        @Override
        public ProfileMessage createFromParcel(Parcel in) {
            // Read order must mirror writeToParcel exactly: an int, a parcelable, a long, a
            // parcelable, an int, and then an int flag turned back into a boolean. Both
            // parcelables are loaded with the class loader of Conversation.
            return new ProfileMessage(
                    in.readInt(),
                    in.readParcelable(Conversation.class.getClassLoader()),
                    in.readLong(),
                    in.readParcelable(Conversation.class.getClassLoader()),
                    in.readInt(),
                    in.readInt() == 1
            );
        }

        @Override
        public ProfileMessage[] newArray(int size) {
            return new ProfileMessage[size];
        }
    };

    ProfileMessage(int id,
                   @Nullable UserProfile user,
                   long timestamp,
                   @Nullable Message message,
                   int contentType,
                   boolean isRead) {
        super(id, user, timestamp, message, contentType, isRead);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getId());
        dest.writeParcelable(getOppositeUserData(), flags);
        dest.writeLong(getUpdatedAt());
        dest.writeParcelable(getLastMessage(), flags);
        dest.writeInt(getTotalUnseenMessages());
        // The boolean is stored as 1 for true and 0 for false, and CREATOR tests for 1.
        dest.writeInt(isChatWithAgent() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
