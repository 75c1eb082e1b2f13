/*
 * Parcelable gallery item whose fields come either from JSON, through the Gson adapter from
 * typeAdapter, or from code, through create or builder. create sets every property on a fresh
 * builder and then calls build. The builder's implementation is ProfileAttachmentValue.Builder.
 * The extra getters are aliases over three fields: getUri, getFileUri and getLocalPath return the
 * original, like getUrl. getVisibility returns the privacy, like getGallery. getStatus returns the
 * review status.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * One gallery item (picture or video) of a profile.
 */
@AutoValue
public abstract class ProfileAttachment implements Parcelable {

    @SerializedName(value = "id")
    public abstract int getId();

    @SerializedName(value = "attachment_type")
    public abstract String getType();

    @SerializedName(value = "attachment_thumb")
    public abstract String getThumb();

    @SerializedName(value = "attachment_gif")
    public abstract String getGif();

    @Nullable
    @SerializedName(value = "privacy")
    public abstract String getPrivacy();

    @Nullable
    @SerializedName(value = "attachment_original")
    public abstract String getOriginal();

    /**
     * A primitive boolean, so it is always true or false, never absent.
     */
    @SerializedName(value = "reported")
    public abstract boolean isReported();

    @Nullable
    @SerializedName(value = "review_status")
    public abstract String getReviewStatus();

    /**
     * The full media: the picture or the video itself.
     */
    @Nullable
    public String getUrl() {
        return getOriginal();
    }

    @Nullable
    public String getUri() {
        return getOriginal();
    }

    @Nullable
    public String getFileUri() {
        return getOriginal();
    }

    public String getThumbnailUrl() {
        return getThumb();
    }

    /**
     * "public", "private" or "profile".
     */
    @Nullable
    public String getGallery() {
        return getPrivacy();
    }

    @Nullable
    public String getVisibility() {
        return getPrivacy();
    }

    @Nullable
    public String getLocalPath() {
        return getOriginal();
    }

    @Nullable
    public String getStatus() {
        return getReviewStatus();
    }

    /**
     * All eight properties are set, so none is left unset when build runs. id and reported are
     * primitives, so 0 and false are ordinary values here.
     */
    public static ProfileAttachment create(int id, String type, String thumb, String gif, @Nullable String privacy,
                                           @Nullable String original, boolean reported, @Nullable String reviewStatus) {
        return builder()
                .setId(id)
                .setType(type)
                .setThumb(thumb)
                .setGif(gif)
                .setPrivacy(privacy)
                .setOriginal(original)
                .setReported(reported)
                .setReviewStatus(reviewStatus)
                .build();
    }

    /**
     * Each call returns a new, empty builder; callers set the properties before calling build.
     */
    public static ProfileAttachmentBuilder builder() {
        return new ProfileAttachmentValue.Builder();
    }

    /**
     * Gson obtains this type's adapter from this static method and passes in its own Gson
     * instance.
     */
    public static TypeAdapter<ProfileAttachment> typeAdapter(Gson gson) {
        return new ProfileAttachment2.ProfileAttachmentTypeAdapter(gson);
    }

    @AutoValue.Builder
    public abstract static class ProfileAttachmentBuilder {

        public abstract ProfileAttachmentBuilder setId(int id);

        public abstract ProfileAttachmentBuilder setType(String type);

        public abstract ProfileAttachmentBuilder setThumb(String thumb);

        public abstract ProfileAttachmentBuilder setGif(String gif);

        public abstract ProfileAttachmentBuilder setPrivacy(@Nullable String privacy);

        public abstract ProfileAttachmentBuilder setOriginal(@Nullable String original);

        public abstract ProfileAttachmentBuilder setReported(boolean reported);

        public abstract ProfileAttachmentBuilder setReviewStatus(@Nullable String reviewStatus);

        public abstract ProfileAttachment build();
    }
}
