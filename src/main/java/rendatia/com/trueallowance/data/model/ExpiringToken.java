/*
 * Makes a MembershipBase parcelable. writeToParcel emits a nullable type behind an int flag, then
 * the package name and the expiry long, and CREATOR reads the same sequence back into a new
 * ExpiringToken.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * Parcelable implementation of {@link MembershipBase}.
 */
final class ExpiringToken extends MembershipBase {

    ExpiringToken(@Nullable String type, String subscriptionPackage, long expires) {
        super(type, subscriptionPackage, expires);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // 1 marks a missing type, 0 a present one followed by its value
        if (getType() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getType());
        }
        // writeString and readString already carry null themselves, so the package needs no flag.
        parcel.writeString(getSubscriptionPackage());
        parcel.writeLong(getExpires());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExpiringToken> CREATOR = new Parcelable.Creator<ExpiringToken>() {
        public ExpiringToken createFromParcel(Parcel parcel) {
            // The flag is read first and decides whether a string follows. Reading 0 consumes the
            // type string, while reading 1 gives null and reads nothing more for the type.
            return new ExpiringToken(
                (parcel.readInt() == 0) ? parcel.readString() : null,  // type
                parcel.readString(),  // subscriptionPackage
                parcel.readLong()  // expires
            );
        }

        public ExpiringToken[] newArray(int size) {
            return new ExpiringToken[size];
        }
    };
}
