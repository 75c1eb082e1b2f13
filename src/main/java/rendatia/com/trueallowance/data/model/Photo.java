/*
 * Photo read from JSON: an integer id and a url string, with a Gson adapter built from the
 * supplied Gson instance.
 */
package rendatia.com.trueallowance.data.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class Photo {

    @SerializedName(value = "id")
    public abstract int getId();

    @SerializedName(value = "url")
    public abstract String getUrl();

    public static TypeAdapter<Photo> typeAdapter(Gson gson) {
        return new Avatar.AvatarAdapter(gson);
    }

}
