/*
 * Makes a ProfileInteractionBase parcelable as eight values, in the constructor's order: six
 * booleans stored as ints and two nullable AccessRequest parcelables interleaved among them.
 * CREATOR reads them in exactly that order, so reordering either side without the other shifts
 * every later value.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * Parcelable implementation of {@link ProfileInteractionBase}.
 */
final class NotificationSettings extends ProfileInteractionBase {

    NotificationSettings(boolean profileSeenByMe, boolean profileSeenByOther,
      boolean favoritedByMe, boolean favoritedByOther, @Nullable AccessRequest accessRequestSent,
      boolean reportedByMe, boolean blockedByMe, @Nullable AccessRequest accessRequestReceived) {
        super(profileSeenByMe, profileSeenByOther, favoritedByMe, favoritedByOther,
          accessRequestSent, reportedByMe, blockedByMe, accessRequestReceived);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // true is written as 1 and false as 0; the reader treats only 1 as true, so any other int
        // reads as false.
        parcel.writeInt(isProfileSeenByMe() ? 1 : 0);
        parcel.writeInt(isProfileSeenByOther() ? 1 : 0);
        parcel.writeInt(isFavoritedByMe() ? 1 : 0);
        parcel.writeInt(isFavoritedByOther() ? 1 : 0);
        // writeParcelable accepts null, so a request that is absent travels as null and
        // readParcelable returns null for it.
        parcel.writeParcelable(getAccessRequestSent(), flags);
        parcel.writeInt(isReportedByMe() ? 1 : 0);
        parcel.writeInt(isBlockedByMe() ? 1 : 0);
        parcel.writeParcelable(getAccessRequestReceived(), flags);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<NotificationSettings> CREATOR =
            new Parcelable.Creator<NotificationSettings>() {
        public NotificationSettings createFromParcel(Parcel parcel) {
            // Both AccessRequest reads use the ProfileInteractions class loader to find the
            // concrete class.
            return new NotificationSettings(
                (parcel.readInt() == 1),  // profileSeenByMe
                (parcel.readInt() == 1),  // profileSeenByOther
                (parcel.readInt() == 1),  // favoritedByMe
                (parcel.readInt() == 1),  // favoritedByOther
                (AccessRequest) parcel.readParcelable(
                    ProfileInteractions.class.getClassLoader()),  // accessRequestSent
                (parcel.readInt() == 1),  // reportedByMe
                (parcel.readInt() == 1),  // blockedByMe
                (AccessRequest) parcel.readParcelable(
                    ProfileInteractions.class.getClassLoader())  // accessRequestReceived
            );
        }

        public NotificationSettings[] newArray(int size) {
            return new NotificationSettings[size];
        }
    };
}
