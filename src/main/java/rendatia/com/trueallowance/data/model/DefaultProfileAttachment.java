/*
 * Writes an attachment's id, type, image links, privacy, original, reported flag and review status
 * into a parcel, and rebuilds it in the same order through CREATOR.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * Parcelable implementation of {@link ProfileAttachment2}.
 */
final class DefaultProfileAttachment extends ProfileAttachment2 {

    /**
     * privacy, original and reviewStatus may be null. id, type, thumb and gif carry no Nullable
     * mark.
     */
    DefaultProfileAttachment(int id, String type, String thumb, String gif, @Nullable String privacy,
                             @Nullable String original, boolean reported, @Nullable String reviewStatus) {
        super(id, type, thumb, gif, privacy, original, reported, reviewStatus);
    }

    /**
     * The order of these eight writes is the parcel format. createFromParcel must read in exactly
     * this sequence.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(getId());
        parcel.writeString(getType());
        parcel.writeString(getThumb());
        parcel.writeString(getGif());
        parcel.writeString(getPrivacy());
        parcel.writeString(getOriginal());
        // The reported flag is stored as 1 or 0. On read, only the value 1 becomes true.
        parcel.writeInt(isReported() ? 1 : 0);
        parcel.writeString(getReviewStatus());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DefaultProfileAttachment> CREATOR = new Parcelable.Creator<DefaultProfileAttachment>() {
        public DefaultProfileAttachment createFromParcel(Parcel parcel) {
            // Arguments are read left to right, which matches the write order in writeToParcel.
            return new DefaultProfileAttachment(
                parcel.readInt(),  // id
                parcel.readString(),  // type
                parcel.readString(),  // thumb
                parcel.readString(),  // gif
                parcel.readString(),  // privacy
                parcel.readString(),  // original
                parcel.readInt() == 1,  // reported
                parcel.readString()  // reviewStatus
            );
        }

        public DefaultProfileAttachment[] newArray(int size) {
            return new DefaultProfileAttachment[size];
        }
    };
}
