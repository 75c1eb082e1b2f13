/*
 * Innermost envelope layer: wraps one non-null Message, with its getter tagged "message".
 * toString, equals and hashCode all go through it.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.annotations.SerializedName;

abstract class SocketMessageMessage extends MessageEnvelope2 {
    private final Message message;

    SocketMessageMessage(Message message) {
        // Rejecting null lets equals and hashCode call message directly.
        if (message == null) {
            throw new NullPointerException("Null message");
        }
        this.message = message;
    }

    @Override
    @SerializedName("message")
    public Message getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "SocketMessageMessage{message=" + message + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MessageEnvelope2) {
            MessageEnvelope2 that = (MessageEnvelope2) o;
            // Any MessageEnvelope2 with an equal message matches, so the result rests on
            // Message.equals.
            return message.equals(that.getMessage());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal messages give equal hashes, which keeps this consistent with equals.
        return message.hashCode() ^ 0xf4243;
    }
}
