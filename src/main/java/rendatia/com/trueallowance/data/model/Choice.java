/*
 * Makes a StatusMessage parcelable by writing its id, status and text in that order, and CREATOR
 * reads them back in the same order. The two sequences must stay aligned, or values land in the
 * wrong fields without any error.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable implementation of {@link StatusMessage}.
 */
final class Choice extends StatusMessage {

    Choice(int id, String status, String statusText) {
        super(id, status, statusText);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(getId());
        parcel.writeString(getStatus());
        parcel.writeString(getText());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<Choice> CREATOR = new Parcelable.Creator<Choice>() {
        public Choice createFromParcel(Parcel parcel) {
            return new Choice(
                parcel.readInt(),  // id
                parcel.readString(),  // status
                parcel.readString()  // statusText
            );
        }

        public Choice[] newArray(int size) {
            return new Choice[size];
        }
    };
}
