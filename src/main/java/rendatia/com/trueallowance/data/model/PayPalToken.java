/*
 * Immutable holder for one non-null token string, with its getter tagged with the JSON name
 * "token". Equality and hashing depend only on that string.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.annotations.SerializedName;

abstract class PayPalToken extends AuthToken3 {
    private final String token;

    PayPalToken(String token) {
        // Rejecting null here lets equals and hashCode call token's methods without a null check.
        if (token == null) {
            throw new NullPointerException("Null token");
        }
        this.token = token;
    }

    @Override
    @SerializedName("token")
    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "PayPallToken{token=" + token + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AuthToken3) {
            AuthToken3 that = (AuthToken3) o;
            // Matches any AuthToken3 whose getToken returns an equal string, not only another
            // PayPalToken.
            return token.equals(that.getToken());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal tokens give equal hashes, which keeps hashCode consistent with equals.
        return token.hashCode() ^ 0xf4243;
    }
}
