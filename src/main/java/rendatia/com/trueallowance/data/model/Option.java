/*
 * Makes a CategoryBase parcelable as its id, name and tag, written by writeToParcel and read back
 * by CREATOR in that same order into a new Option.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable implementation of {@link CategoryBase}.
 */
final class Option extends CategoryBase {

    Option(int id, String name, String tag) {
        super(id, name, tag);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The int comes first, then the two strings. CREATOR relies on this order, and swapping
        // the strings would exchange name and tag without any error.
        parcel.writeInt(getId());
        parcel.writeString(getName());
        parcel.writeString(getTag());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
        public Option createFromParcel(Parcel parcel) {
            return new Option(
                    parcel.readInt(),  // id
                    parcel.readString(),  // name
                    parcel.readString()      // tag
            );
        }

        public Option[] newArray(int size) {
            return new Option[size];
        }
    };
}
