/*
 * Makes a ProfileInfoBase parcelable. writeToParcel reads the six values through the getters
 * getId, getUser, getRegisterTime, getTimeEnd, getCategories and getStatus. CREATOR passes them
 * back by position as id, participant, unseenCount, totalCount, categories and lastMessage, so the
 * write order and the constructor parameter order must match.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Parcelable implementation of {@link ProfileInfoBase}.
 */
final class MessageThread extends ProfileInfoBase {

    MessageThread(int id, @Nullable UserProfile participant, int unseenCount, int totalCount,
      @Nullable List<Category> categories, @Nullable String lastMessage) {
        super(id, participant, unseenCount, totalCount, categories, lastMessage);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(getId());
        // The participant and the categories list may be null; writeParcelable and writeList
        // encode that case themselves, unlike the last string, which uses its own flag.
        parcel.writeParcelable(getUser(), flags);
        parcel.writeInt(getRegisterTime());
        parcel.writeInt(getTimeEnd());
        parcel.writeList(getCategories());
        // 1 marks a missing label, 0 a present one followed by its value
        if (getStatus() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getStatus());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MessageThread> CREATOR = new Parcelable.Creator<MessageThread>() {
        public MessageThread createFromParcel(Parcel parcel) {
            // Parcelables and list elements are resolved with the FastForwardSession class loader.
            return new MessageThread(
                parcel.readInt(),  // id
                (UserProfile) parcel.readParcelable(FastForwardSession.class.getClassLoader()),  // participant
                parcel.readInt(),  // unseenCount
                parcel.readInt(),  // totalCount
                parcel.readArrayList(FastForwardSession.class.getClassLoader()),  // categories
                (parcel.readInt() == 0) ? parcel.readString() : null  // lastMessage
            );
        }

        public MessageThread[] newArray(int size) {
            return new MessageThread[size];
        }
    };
}
