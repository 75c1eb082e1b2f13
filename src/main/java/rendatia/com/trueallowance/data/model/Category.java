/*
 * Immutable, parcelable category with an integer id, a name and a tag, read from the JSON keys id,
 * name and tag.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class Category implements Parcelable {

    @SerializedName(value = "id")
    public abstract int getId();

    @SerializedName(value = "name")
    public abstract String getName();

    @SerializedName(value = "tag")
    public abstract String getTag();

    /**
     * Gson obtains this type's adapter here; the adapter is built from the Gson instance passed
     * in.
     */
    public static TypeAdapter<Category> typeAdapter(Gson gson) {
        return new CategoryBase.CategoryTypeAdapter(gson);
    }

}
