/*
 * Models an attachment record as an immutable value, plus a builder that assembles one step by
 * step. Callers set fields on Builder, and build checks that every required property was given
 * before passing all of them to the DefaultProfileAttachment constructor. The value constructor
 * then checks type, thumb and gif for null a second time. privacy, original and reviewStatus are
 * optional and may stay null. equals and hashCode use all eight fields and handle nulls so that
 * two absent values match.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class ProfileAttachmentValue extends ProfileAttachment {
    private final int id;
    private final String type;
    private final String thumb;
    private final String gif;
    private final String privacy;
    private final String original;
    private final boolean isReported;
    private final String reviewStatus;

    ProfileAttachmentValue(int id, String type, String thumb, String gif,
                           @Nullable String privacy, @Nullable String original,
                           boolean isReported, @Nullable String reviewStatus) {
        this.id = id;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (thumb == null) {
            throw new NullPointerException("Null thumb");
        }
        this.thumb = thumb;
        if (gif == null) {
            throw new NullPointerException("Null gif");
        }
        this.gif = gif;
        this.privacy = privacy;
        this.original = original;
        this.isReported = isReported;
        this.reviewStatus = reviewStatus;
    }

    @Override
    @SerializedName(value = "id")
    public int getId() {
        return id;
    }

    @Override
    @SerializedName(value = "attachment_type")
    public String getType() {
        return type;
    }

    @Override
    @SerializedName(value = "attachment_thumb")
    public String getThumb() {
        return thumb;
    }

    @Override
    @SerializedName(value = "attachment_gif")
    public String getGif() {
        return gif;
    }

    @Nullable
    @Override
    @SerializedName(value = "privacy")
    public String getPrivacy() {
        return privacy;
    }

    @Nullable
    @Override
    @SerializedName(value = "attachment_original")
    public String getOriginal() {
        return original;
    }

    @Override
    @SerializedName(value = "reported")
    public boolean isReported() {
        return isReported;
    }

    @Nullable
    @Override
    @SerializedName(value = "review_status")
    public String getReviewStatus() {
        return reviewStatus;
    }

    @Override
    public String toString() {
        return "ProfileAttachment{" +
                "id=" + id +
                ", type=" + type +
                ", thumb=" + thumb +
                ", gif=" + gif +
                ", privacy=" + privacy +
                ", original=" + original +
                ", isReported=" + isReported +
                ", reviewStatus=" + reviewStatus +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the ProfileAttachment getters, so any ProfileAttachment with the same
        // eight values is equal; null or any other type gives false.
        if (o instanceof ProfileAttachment) {
            ProfileAttachment that = (ProfileAttachment) o;
            return ((this.id == that.getId()))
                    && ((this.type.equals(that.getType())))
                    && ((this.thumb.equals(that.getThumb())))
                    && ((this.gif.equals(that.getGif())))
                    && ((this.privacy == null) ? (that.getPrivacy() == null) : this.privacy.equals(that.getPrivacy()))
                    && ((this.original == null) ? (that.getOriginal() == null) : this.original.equals(that.getOriginal()))
                    && ((this.isReported == that.isReported()))
                    && ((this.reviewStatus == null) ? (that.getReviewStatus() == null) : this.reviewStatus.equals(that.getReviewStatus()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Follows the field order of equals: multiply by 1000003, then XOR in each field's hash. A
        // null optional string adds 0, and the reported flag adds 1231 or 1237, as
        // Boolean.hashCode does.
        int h = 1;
        h *= 1000003;
        h ^= id;
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= thumb.hashCode();
        h *= 1000003;
        h ^= gif.hashCode();
        h *= 1000003;
        h ^= (privacy == null) ? 0 : privacy.hashCode();
        h *= 1000003;
        h ^= (original == null) ? 0 : original.hashCode();
        h *= 1000003;
        h ^= isReported ? 1231 : 1237;
        h *= 1000003;
        h ^= (reviewStatus == null) ? 0 : reviewStatus.hashCode();
        return h;
    }

    /**
     * Fields are boxed or left null so that build can tell a property that was never set from one
     * set to 0 or false. Setters return this so calls can be chained.
     */
    static final class Builder extends ProfileAttachment.ProfileAttachmentBuilder {
        /**
         * Stays null until setId is called; a value of 0 still counts as set.
         */
        private Integer id;
        private String type;
        private String thumb;
        private String gif;
        private String privacy;
        private String original;
        /**
         * Boxed for the same reason as id: null means setReported was never called.
         */
        private Boolean reported;
        private String reviewStatus;

        @Override
        public ProfileAttachment.ProfileAttachmentBuilder setId(int id) {
            this.id = id;
            return this;
        }

        @Override
        public ProfileAttachment.ProfileAttachmentBuilder setType(String type) {
            // Null is rejected when set, so a required string can only be missing at build if its
            // setter was never called.
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }

        @Override
        public ProfileAttachment.ProfileAttachmentBuilder setThumb(String thumb) {
            if (thumb == null) {
                throw new NullPointerException("Null thumb");
            }
            this.thumb = thumb;
            return this;
        }

        @Override
        public ProfileAttachment.ProfileAttachmentBuilder setGif(String gif) {
            if (gif == null) {
                throw new NullPointerException("Null gif");
            }
            this.gif = gif;
            return this;
        }

        @Override
        public ProfileAttachment.ProfileAttachmentBuilder setPrivacy(@Nullable String privacy) {
            // Optional: null is accepted and passed through unchanged to the built value.
            this.privacy = privacy;
            return this;
        }

        @Override
        public ProfileAttachment.ProfileAttachmentBuilder setOriginal(@Nullable String original) {
            this.original = original;
            return this;
        }

        @Override
        public ProfileAttachment.ProfileAttachmentBuilder setReported(boolean reported) {
            this.reported = reported;
            return this;
        }

        @Override
        public ProfileAttachment.ProfileAttachmentBuilder setReviewStatus(@Nullable String reviewStatus) {
            this.reviewStatus = reviewStatus;
            return this;
        }

        @Override
        public ProfileAttachment build() {
            // Collects the name of every unset required property instead of stopping at the first,
            // so one exception reports them all. For a builder where only type, thumb and gif were
            // set, the message is "Missing required properties: id isReported".
            String missing = "";
            if (id == null) {
                missing += " id";
            }
            if (type == null) {
                missing += " type";
            }
            if (thumb == null) {
                missing += " thumb";
            }
            if (gif == null) {
                missing += " gif";
            }
            if (reported == null) {
                missing += " isReported";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // id and reported are unboxed here; the checks above guarantee that neither is null at
            // this point.
            return new DefaultProfileAttachment(
                    id, type, thumb, gif, privacy, original, reported, reviewStatus);
        }
    }
}
