/*
 * Holds an access token and a refresh token as a required pair. Equality and hashing use only
 * those two strings, and the getters carry the Gson names access_token and refresh_token.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.annotations.SerializedName;

abstract class AuthTokenBase extends AuthToken {
    private final String accessToken;
    private final String refreshToken;

    AuthTokenBase(String accessToken, String refreshToken) {
        // A null token fails here with a message naming the field, so equals and hashCode can use
        // both fields without null checks.
        if (accessToken == null) {
            throw new NullPointerException("Null accessToken");
        }
        this.accessToken = accessToken;
        if (refreshToken == null) {
            throw new NullPointerException("Null refreshToken");
        }
        this.refreshToken = refreshToken;
    }

    @Override
    @SerializedName(value = "access_token")
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    @SerializedName(value = "refresh_token")
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String toString() {
        return "AccessToken{"
                + "accessToken=" + accessToken + ", "
                + "refreshToken=" + refreshToken
                + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any AuthToken with the same two strings is equal, read through its getters, so the other
        // object need not be this class.
        if (obj instanceof AuthToken) {
            AuthToken that = (AuthToken) obj;
            return ((this.accessToken.equals(that.getAccessToken())))
                    && ((this.refreshToken.equals(that.getRefreshToken())));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.accessToken.hashCode();
        h *= 1000003;
        h ^= this.refreshToken.hashCode();
        return h;
    }

}
