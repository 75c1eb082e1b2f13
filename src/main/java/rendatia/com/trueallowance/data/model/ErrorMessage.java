/*
 * Error body read from JSON: a message that may be null and an integer code.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class ErrorMessage {

    @SerializedName(value = "message")
    @Nullable
    public abstract String getMessage();

    @SerializedName(value = "code")
    public abstract int getCode();

    /**
     * The adapter is built from the Gson instance passed in.
     */
    public static TypeAdapter<ErrorMessage> typeAdapter(Gson gson) {
        return new AutoValue_ErrorResponse.ErrorResponseTypeAdapter(gson);
    }

}
