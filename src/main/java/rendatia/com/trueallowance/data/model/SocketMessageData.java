/*
 * Middle layer of the socket envelope: it holds a non-null MessageEnvelope2 in a field named
 * message, but exposes it through getData, which is tagged "data". Equality, hashing and toString
 * all rest on that one field.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.annotations.SerializedName;

abstract class SocketMessageData extends NestedDataEnvelope {
    private final MessageEnvelope2 message;

    SocketMessageData(MessageEnvelope2 message) {
        // Rejecting null lets equals and hashCode call message directly.
        if (message == null) {
            throw new NullPointerException("Null message");
        }
        this.message = message;
    }

    @Override
    @SerializedName("data")
    public MessageEnvelope2 getData() {
        return message;
    }

    @Override
    public String toString() {
        return "SocketMessageData{message=" + message + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NestedDataEnvelope) {
            NestedDataEnvelope that = (NestedDataEnvelope) o;
            // Compares against getData of any NestedDataEnvelope, so equality depends on
            // MessageEnvelope2.equals.
            return message.equals(that.getData());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return message.hashCode() ^ 0xf4243;
    }
}
