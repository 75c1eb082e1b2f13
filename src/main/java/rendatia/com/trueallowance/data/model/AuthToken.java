/*
 * Holds the access and refresh token pair under the keys access_token and refresh_token, and
 * typeAdapter gives Gson the code that reads and writes it.
 */
package rendatia.com.trueallowance.data.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class AuthToken {

    public static TypeAdapter<AuthToken> typeAdapter(Gson gson) {
        return new AutoValue_AuthToken.AuthTokenTypeAdapter(gson);
    }

    @SerializedName("access_token")
    public abstract String getAccessToken();

    @SerializedName("refresh_token")
    public abstract String getRefreshToken();

}
