/*
 * Parcel support for a travel request. writeToParcel writes the id, five strings, the sender
 * profile and the creation time in a fixed order, and CREATOR reads them back in that same order
 * into a new instance.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TravelRequestValue extends TravelPlan {

    public static final Parcelable.Creator<TravelRequestValue> CREATOR = new Parcelable.Creator<TravelRequestValue>() {
        @Override
        public TravelRequestValue createFromParcel(final Parcel in) {
            // The reads must match writeToParcel exactly: one int, then travelType, locationFrom,
            // locationTo, dateFrom and dateTo, then the UserProfile, then one long. Changing the
            // order on one side without the other would shift each later value into the wrong
            // field.
            return new TravelRequestValue(in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(), (UserProfile)in.readParcelable(TravelRequest.class.getClassLoader()),
                    in.readLong());
        }

        @Override
        public TravelRequestValue[] newArray(final int size) {
            return new TravelRequestValue[size];
        }
    };


    TravelRequestValue(final int id, final String travelType, final String locationFrom, final String locationTo, final String dateFrom, final String dateTo, final UserProfile userFrom, final long createdAt) {
        super(id, travelType, locationFrom, locationTo, dateFrom, dateTo, userFrom, createdAt);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(getId());
        dest.writeString(getTravelType());
        dest.writeString(getLocationFrom());
        dest.writeString(getLocationTo());
        dest.writeString(getDateFrom());
        dest.writeString(getDateTo());
        // writeParcelable pairs with the readParcelable call in CREATOR.
        dest.writeParcelable(getUserFrom(), flags);
        dest.writeLong(getCreatedAt());
    }
}
