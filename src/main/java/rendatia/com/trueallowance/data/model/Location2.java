/*
 * Parcelable place with an optional continent, country and city. The class renders them as display
 * text in two ways: toString joins every part that is present, while formatLocation prefers city
 * and country and falls back to the continent only when both are empty.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class Location2 implements Parcelable {

    @SerializedName(value = "continent")
    @Nullable
    public abstract String getContinent();

    @SerializedName(value = "country")
    @Nullable
    public abstract String getCountry();

    @SerializedName(value = "city")
    @Nullable
    public abstract String getCity();

    /**
     * Appends city, country and continent in that order, skipping any that TextUtils.isEmpty
     * treats as empty, whether null or "". For example, city "Paris", an empty country and
     * continent "Europe" give "Paris, Europe"; all three empty give "".
     */
    @Override
    public String toString() {
        StringBuilder location = new StringBuilder();
        if (!TextUtils.isEmpty(getCity())) {
            location.append(getCity());
        }
        if (!TextUtils.isEmpty(getCountry())) {
            if (!TextUtils.isEmpty(getCity())) {
                location.append(", ");
            }
            location.append(getCountry());
        }
        if (!TextUtils.isEmpty(getContinent())) {
            // A separator is added only when an earlier part was written, so the result never
            // starts with ", ".
            if (!TextUtils.isEmpty(getCity()) || !TextUtils.isEmpty(getCountry())) {
                location.append(", ");
            }
            location.append(getContinent());
        }
        return location.toString();
    }

    /**
     * Shows the continent only when city and country are both empty. City "Rome", country "Italy"
     * and continent "Europe" give "Rome, Italy"; null city and country with continent "Asia" give
     * "Asia".
     */
    public String formatLocation() {
        StringBuilder loc = new StringBuilder();
        if (!TextUtils.isEmpty(getCity())) {
            loc.append(getCity());
        }
        if (!TextUtils.isEmpty(getCountry())) {
            if (!TextUtils.isEmpty(getCity())) {
                loc.append(", ");
            }
            loc.append(getCountry());
        }
        if (TextUtils.isEmpty(loc.toString()) && !TextUtils.isEmpty(getContinent())) {
            loc.append(getContinent());
        }
        return loc.toString();
    }

    /**
     * getName and getAddress both return formatLocation(), not toString(), so neither shows the
     * continent when a city or country exists.
     */
    public String getName() {
        return formatLocation();
    }

    public String getAddress() {
        return formatLocation();
    }

    public static TypeAdapter<Location2> typeAdapter(Gson gson) {
        return new LocationBase.LocationTypeAdapter(gson);
    }
}
