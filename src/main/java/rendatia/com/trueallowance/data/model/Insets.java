/*
 * Makes a UserStats parcelable as four ints: total views, total favorites, unseen notifications
 * and unseen messages. They are written in that order and read back in that order by CREATOR.
 * Because all four share one type, swapping two writes without the matching reads would silently
 * exchange counts.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable implementation of {@link UserStats}.
 */
final class Insets extends UserStats {

    Insets(int totalViews, int totalFavorites, int totalUnseenNotifications,
      int totalUnseenMessages) {
        super(totalViews, totalFavorites, totalUnseenNotifications, totalUnseenMessages);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(getTotalViews());
        parcel.writeInt(getTotalFavorites());
        parcel.writeInt(getTotalUnseenNotifications());
        parcel.writeInt(getTotalUnseenMessages());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<Insets> CREATOR = new Parcelable.Creator<Insets>() {
        public Insets createFromParcel(Parcel parcel) {
            return new Insets(
                parcel.readInt(),  // totalViews
                parcel.readInt(),  // totalFavorites
                parcel.readInt(),  // totalUnseenNotifications
                parcel.readInt()  // totalUnseenMessages
            );
        }

        // A sized array for the Parcelable framework, with every entry starting as null.
        public Insets[] newArray(int size) {
            return new Insets[size];
        }
    };
}
