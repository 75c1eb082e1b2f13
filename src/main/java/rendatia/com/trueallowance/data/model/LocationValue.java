/*
 * Writes the continent, country and city into a parcel and reads them back in that order through
 * CREATOR.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * Parcelable implementation of {@link LocationBase}.
 */
final class LocationValue extends LocationBase {

    LocationValue(@Nullable String continent, @Nullable String country, @Nullable String city) {
        super(continent, country, city);
    }

    /**
     * Each of the three strings may be null; Parcel's writeString records null and readString
     * returns it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(getContinent());
        parcel.writeString(getCountry());
        parcel.writeString(getCity());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LocationValue> CREATOR = new Parcelable.Creator<LocationValue>() {
        // Reads continent, country and city in the order writeToParcel wrote them. Reordering
        // either side would swap the fields.
        public LocationValue createFromParcel(Parcel parcel) {
            return new LocationValue(
                parcel.readString(),  // continent
                parcel.readString(),  // country
                parcel.readString()  // city
            );
        }

        public LocationValue[] newArray(int size) {
            return new LocationValue[size];
        }
    };
}
