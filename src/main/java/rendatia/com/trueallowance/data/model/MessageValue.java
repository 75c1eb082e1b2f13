/*
 * Concrete message that can be written to and rebuilt from an Android Parcel. writeToParcel
 * flattens the thirteen fields in a fixed order, and CREATOR rebuilds an instance by reading them
 * back in exactly that order. The constructor forwards its arguments to MessageBase unchanged.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * Parcelable implementation of {@link MessageBase}.
 */
final class MessageValue extends MessageBase {

    MessageValue(int id, int conversation, @Nullable String internalKey, @Nullable String content, @Nullable String type,
                 int user, long createdAt, String contentEn, @Nullable Conversation conversationData, @Nullable String attachmentType,
                 @Nullable String attachmentThumb, @Nullable String attachmentGif, @Nullable String attachmentOriginal) {
        super(id, conversation, internalKey, content, type, user, createdAt, contentEn, conversationData, attachmentType, attachmentThumb, attachmentGif, attachmentOriginal);
    }

    /**
     * This sequence is the parcel format. createFromParcel reads by position, so adding, removing
     * or reordering a field here must be mirrored there, or every later value lands in the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(getId());
        parcel.writeInt(getConversationId());
        parcel.writeString(getLocalId());
        parcel.writeString(getContent());
        parcel.writeString(getType());
        parcel.writeInt(getUserId());
        parcel.writeLong(getCreatedAt());
        parcel.writeString(getContentEn());
        // writeParcelable records the concrete class name before the data, and a null conversation
        // is written as a null marker that reads back as null.
        parcel.writeParcelable(getConversation(), flags);
        parcel.writeString(getAttachmentType());
        parcel.writeString(getAttachmentThumb());
        parcel.writeString(getAttachmentGif());
        parcel.writeString(getAttachmentOriginal());
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MessageValue> CREATOR = new Parcelable.Creator<MessageValue>() {
        public MessageValue createFromParcel(Parcel parcel) {
            // The arguments are evaluated left to right, which is what lets each read take the
            // next value. Message's class loader is passed so the concrete Conversation class
            // named in the parcel can be found.
            return new MessageValue(
                parcel.readInt(),  // id
                parcel.readInt(),  // conversation
                parcel.readString(),  // internalKey
                parcel.readString(),  // content
                parcel.readString(),  // type
                parcel.readInt(),  // user
                parcel.readLong(),  // createdAt
                parcel.readString(),  // contentEn
                (Conversation) parcel.readParcelable(Message.class.getClassLoader()),  // conversationData
                parcel.readString(),  // attachmentType
                parcel.readString(),  // attachmentThumb
                parcel.readString(),  // attachmentGif
                parcel.readString()  // attachmentOriginal
            );
        }

        // Required by Parcelable.Creator; returns an array whose slots are all null.
        public MessageValue[] newArray(int size) {
            return new MessageValue[size];
        }
    };
}
