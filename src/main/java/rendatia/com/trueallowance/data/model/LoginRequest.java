/*
 * Declares the login request body (an email, a password, an optional refresh token and a grant
 * type), maps each value to a JSON key through SerializedName, and has typeAdapter give Gson the
 * adapter that reads and writes it.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class LoginRequest {

    public static TypeAdapter<LoginRequest> typeAdapter(Gson gson) {
        return new AutoValue_LoginRequest.LoginRequestTypeAdapter(gson);
    }

    @SerializedName("email")
    public abstract String getEmail();

    @SerializedName("password")
    public abstract String getPassword();

    @SerializedName("refresh_token")
    @Nullable
    public abstract String getRefreshToken();

    @SerializedName("grant_type")
    public abstract String getGrantType();

}
