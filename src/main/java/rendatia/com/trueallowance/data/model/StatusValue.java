/*
 * Holds an id, a required status and a required status text as a value. The getters carry the Gson
 * names id, status and text, and equality covers all three.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.annotations.SerializedName;

abstract class StatusValue extends AccessRequest {
    private final int id;
    private final String status;
    private final String statusText;

    StatusValue(int id, String status, String statusText) {
        this.id = id;
        // status and statusText reject null here, so equals and hashCode can dereference them
        // freely; id is a primitive and needs no check.
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        if (statusText == null) {
            throw new NullPointerException("Null statusText");
        }
        this.statusText = statusText;
    }

    @Override
    @SerializedName(value = "id")
    public int getId() {
        return id;
    }

    @Override
    @SerializedName(value = "status")
    public String getStatus() {
        return status;
    }

    @Override
    @SerializedName(value = "text")
    public String getText() {
        return statusText;
    }

    @Override
    public String toString() {
        return "RequestAccess{" +
                "id=" + id +
                ", status=" + status +
                ", statusText=" + statusText +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares with any AccessRequest through its getters, so statusText is matched against
        // the other side's getText.
        if (o instanceof AccessRequest) {
            AccessRequest that = (AccessRequest) o;
            return ((this.id == that.getId()))
                    && ((this.status.equals(that.getStatus())))
                    && ((this.statusText.equals(that.getText())));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For id 5, the first steps give 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006, before
        // status and statusText are mixed in the same way.
        int h = 1;
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= statusText.hashCode();
        return h;
    }

}
