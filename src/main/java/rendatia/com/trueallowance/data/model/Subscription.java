/*
 * Makes a NotificationBase parcelable as nine values: the id, the seen flag, type, text, two
 * timestamps as longs, and three parcelables for the user, an optional attachment and an optional
 * conversation. CREATOR reads them back in the same order and passes them to the constructor by
 * position, so both sides must change together.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * Parcelable implementation of {@link NotificationBase}.
 */
final class Subscription extends NotificationBase {

    Subscription(int id, boolean seen, String type, String text, long createdAt, long updatedAt,
      UserProfile user, @Nullable ProfileAttachment attachment,
      @Nullable Conversation conversation) {
        super(id, seen, type, text, createdAt, updatedAt, user, attachment, conversation);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(getId());
        // seen is written as 1 or 0 and is read back as true only for 1.
        parcel.writeInt(isSeen() ? 1 : 0);
        parcel.writeString(getType());
        parcel.writeString(getText());
        parcel.writeLong(getCreatedAt());
        parcel.writeLong(getUpdatedAt());
        parcel.writeParcelable(getUser(), flags);
        // writeParcelable writes a null attachment or conversation as null, and it comes back as
        // null.
        parcel.writeParcelable(getAttachment(), flags);
        parcel.writeParcelable(getConversation(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Subscription> CREATOR = new Parcelable.Creator<Subscription>() {
        public Subscription createFromParcel(Parcel parcel) {
            // All three parcelables are resolved with the Notification class loader.
            return new Subscription(
                parcel.readInt(),  // id
                (parcel.readInt() == 1),  // seen
                parcel.readString(),  // type
                parcel.readString(),  // text
                parcel.readLong(),  // createdAt
                parcel.readLong(),  // updatedAt
                (UserProfile) parcel.readParcelable(Notification.class.getClassLoader()),  // user
                (ProfileAttachment) parcel.readParcelable(
                    Notification.class.getClassLoader()),  // attachment
                (Conversation) parcel.readParcelable(Notification.class.getClassLoader())  // conversation
            );
        }

        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };
}
