/*
 * Immutable outer wrapper holding one non-null NestedDataEnvelope, with its getter tagged "data".
 * Equality and hashing delegate to that payload. With SocketMessageData and SocketMessageMessage
 * it forms nested layers leading down to a Message.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.annotations.SerializedName;

abstract class SocketMessage extends DataEnvelope {
    private final NestedDataEnvelope data;

    SocketMessage(NestedDataEnvelope data) {
        // Rejecting null here lets equals, hashCode and toString use data without null checks.
        if (data == null) {
            throw new NullPointerException("Null data");
        }
        this.data = data;
    }

    @Override
    @SerializedName("data")
    public NestedDataEnvelope getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SocketMessage{data=" + data + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DataEnvelope) {
            DataEnvelope that = (DataEnvelope) o;
            // Any DataEnvelope whose getData is equal matches, not only another SocketMessage.
            return data.equals(that.getData());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return data.hashCode() ^ 0xf4243;
    }
}
