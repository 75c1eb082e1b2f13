package rendatia.com.trueallowance.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of a user summary row.
 */
final class UserSummary extends AutoValue_UserSummaryBase {

    public static final Parcelable.Creator<UserSummary> CREATOR = new Parcelable.Creator<UserSummary>() {
        @Override
        public UserSummary createFromParcel(Parcel in) {
            // Read order mirrors writeToParcel: int, String, int, String, int, String, long, int.
            // Reordering either side misreads every later field.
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

    UserSummary(int userImage, String userName, int complimentImage, String complimentText,
                int onlineImage, String onlineText, long timestamp, boolean isRead) {
        super(userImage, userName, complimentImage, complimentText, onlineImage, onlineText, timestamp, isRead);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getUserImage());
        dest.writeString(getUserName());
        dest.writeInt(getComplimentImage());
        dest.writeString(getComplimentText());
        dest.writeInt(getOnlineImage());
        dest.writeString(getOnlineText());
        dest.writeLong(getTimestamp());
        // The boolean travels as an int, 1 for true and 0 for false, which createFromParcel
        // compares with 1.
        dest.writeInt(isRead() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
