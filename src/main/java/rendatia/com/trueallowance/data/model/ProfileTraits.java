/*
 * Parcelable personal traits of a profile read from JSON. Age, net worth, annual income and height
 * are primitive ints. The remaining traits, such as lifestyle, ethnicity, body type, hair colour
 * and education, are strings that may be null.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class ProfileTraits implements Parcelable {

    /**
     * Because these are primitive ints, they are never null; no unit is stated for height or for
     * the money fields.
     */
    @SerializedName(value = "age")
    public abstract int getAge();

    @SerializedName(value = "net_worth")
    public abstract int getNetWorth();

    @SerializedName(value = "annual_income")
    public abstract int getAnnualIncome();

    @SerializedName(value = "lifestyle")
    @Nullable
    public abstract String getLifestyle();

    @SerializedName(value = "ethnicity")
    @Nullable
    public abstract String getEthnicity();

    @SerializedName(value = "body_type")
    @Nullable
    public abstract String getBodyType();

    @SerializedName(value = "height")
    public abstract int getHeight();

    /**
     * The JSON key is spelled hair_colour; getHairColor below returns the same value under the
     * other spelling.
     */
    @Nullable
    @SerializedName(value = "hair_colour")
    public abstract String getHairColour();

    @Nullable
    @SerializedName(value = "education")
    public abstract String getEducation();

    @Nullable
    @SerializedName(value = "occupation")
    public abstract String getOccupation();

    @Nullable
    @SerializedName(value = "relationship")
    public abstract String getRelationship();

    @Nullable
    @SerializedName(value = "children")
    public abstract String getChildren();

    @Nullable
    @SerializedName(value = "language")
    public abstract String getLanguage();

    @Nullable
    @SerializedName(value = "smoking")
    public abstract String getSmoking();

    @Nullable
    @SerializedName(value = "drinking")
    public abstract String getDrinking();

    /**
     * Alias of getHairColour, so both spellings read one value.
     */
    @Nullable
    public String getHairColor() {
        return getHairColour();
    }

    /**
     * The adapter is built from the Gson instance passed in.
     */
    public static TypeAdapter<ProfileTraits> typeAdapter(Gson gson) {
        return new UserDemographics.UserDemographicsTypeAdapter(gson);
    }

}
