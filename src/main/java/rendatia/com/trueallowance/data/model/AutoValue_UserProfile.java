/*
 * Lets the user profile be written to and rebuilt from a Parcel. writeToParcel flattens the id and
 * eight nested parts, and CREATOR reads them back and passes them to the shared constructor.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_UserProfile extends AbstractUserProfile {

    public static final Parcelable.Creator<AutoValue_UserProfile> CREATOR = new Parcelable.Creator<AutoValue_UserProfile>() {
        @Override
        public AutoValue_UserProfile createFromParcel(Parcel in) {
            // The reads must keep the exact order that writeToParcel writes: id, basic, stats,
            // loggedUser, location, traits, additional, fastForwardSession, membership. Each
            // nested part is loaded with UserProfile's class loader.
            return new AutoValue_UserProfile(in.readInt(),
                    in.readParcelable(UserProfile.class.getClassLoader()),
                    in.readParcelable(UserProfile.class.getClassLoader()),
                    in.readParcelable(UserProfile.class.getClassLoader()),
                    in.readParcelable(UserProfile.class.getClassLoader()),
                    in.readParcelable(UserProfile.class.getClassLoader()),
                    in.readParcelable(UserProfile.class.getClassLoader()),
                    in.readParcelable(UserProfile.class.getClassLoader()),
                    in.readParcelable(UserProfile.class.getClassLoader()));
        }

        @Override
        public AutoValue_UserProfile[] newArray(int size) {
            return new AutoValue_UserProfile[size];
        }
    };


    AutoValue_UserProfile(final int id, final Basic basic, final ProfileStats stats, final ProfileInteractions loggedUser, final Location2 location, final ProfileTraits traits, final AdditionalInfo additional, @Nullable final FastForwardSession fastForwardSession, @Nullable final Membership membership) {
        super(id, basic, stats, loggedUser, location, traits, additional, fastForwardSession, membership);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes a null fast-forward session or membership as a null marker, and
        // readParcelable returns null for it, which the constructor accepts for those two. A new
        // field must be added here and in createFromParcel at the same position.
        dest.writeInt(getId());
        dest.writeParcelable(getBasic(), flags);
        dest.writeParcelable(getStats(), flags);
        dest.writeParcelable(getLoggedUser(), flags);
        dest.writeParcelable(getLocation(), flags);
        dest.writeParcelable(getTraits(), flags);
        dest.writeParcelable(getAdditional(), flags);
        dest.writeParcelable(getFastForwardSession(), flags);
        dest.writeParcelable(getMembership(), flags);

    }

}
