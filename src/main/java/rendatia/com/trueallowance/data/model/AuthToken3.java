/*
 * Immutable holder for a single token string, read from the JSON key token, with a Gson adapter
 * built from the supplied Gson instance.
 */
package rendatia.com.trueallowance.data.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class AuthToken3 {


    @SerializedName(value = "token")
    public abstract String getToken();

    public static TypeAdapter<AuthToken3> typeAdapter(Gson gson) {
        return new AuthToken2.AuthTokenAdapter(gson);
    }

}
