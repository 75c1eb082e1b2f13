/*
 * Describes the extra profile text fields and the trial flag, maps each to a JSON key through
 * SerializedName, and adds read-only aliases over them: four getters return the header text,
 * getBio returns the about-me text, and isTrialAvailable inverts the trial flag.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class AdditionalInfo implements Parcelable {

    /**
     * Static factory that lets Gson obtain the adapter for this type from a Gson instance.
     */
    public static TypeAdapter<AdditionalInfo> typeAdapter(Gson gson) {
        return new AdditionalInfoImpl.AdditionalInfoTypeAdapter(gson);
    }

    @SerializedName("header_text")
    @Nullable
    public abstract String getHeaderText();

    @SerializedName("perfect_relationship")
    @Nullable
    public abstract String getPerfectRelationship();

    @SerializedName("about_me")
    @Nullable
    public abstract String getAboutMe();

    @SerializedName("used_trial")
    public abstract boolean isUsedTrial();

    /**
     * The one-line headline shown under a member's name.
     */
    @Nullable
    public String getTitle() {
        return getHeaderText();
    }

    /**
     * Returns the same value as getHeaderText, and is null whenever that is null.
     */
    @Nullable
    public String getOneLiner() {
        return getHeaderText();
    }

    @Nullable
    public String getText() {
        return getHeaderText();
    }

    @Nullable
    public String getBioTitle() {
        return getHeaderText();
    }

    @Nullable
    public String getBio() {
        // Alias for getAboutMe, not for the header text that the other aliases return.
        return getAboutMe();
    }

    /**
     * The free trial can be taken once.
     */
    public boolean isTrialAvailable() {
        return !isUsedTrial();
    }
}
