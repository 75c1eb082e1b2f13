/*
 * Immutable id-and-url pair whose getters are tagged "id" and "url". The url must be non-null, and
 * equality and hashing use both fields.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.annotations.SerializedName;

abstract class PresetAvatar extends Photo {
    private final int id;
    private final String url;

    PresetAvatar(int id, String url) {
        this.id = id;
        // Only url is checked, since id is a primitive int and cannot be null.
        if (url == null) {
            throw new NullPointerException("Null url");
        }
        this.url = url;
    }

    @Override
    @SerializedName("id")
    public int getId() {
        return id;
    }

    @Override
    @SerializedName("url")
    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "PresetAvatar{id=" + id + ", url=" + url + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Photo) {
            Photo that = (Photo) o;
            // Matches any Photo with the same id and an equal url, not only another PresetAvatar.
            return id == that.getId() && url.equals(that.getUrl());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The id is mixed with a constant and multiplied by 1000003 before url's hash is XORed in,
        // so changing either field changes the result.
        return (id ^ 0xf4243) * 1000003 ^ url.hashCode();
    }
}
