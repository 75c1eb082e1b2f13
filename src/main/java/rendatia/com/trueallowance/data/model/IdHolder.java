/*
 * Minimal JSON holder of one integer id, read from the key id.
 */
package rendatia.com.trueallowance.data.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class IdHolder {

    @SerializedName(value = "id")
    public abstract int getId();

    public static TypeAdapter<IdHolder> typeAdapter(Gson gson) {
        return new AutoValue_UserId.UserIdTypeAdapter(gson);
    }

}
