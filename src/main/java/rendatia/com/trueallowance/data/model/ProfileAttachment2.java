/*
 * Converts profile attachments to and from JSON with a nested Gson TypeAdapter; the outer abstract
 * class only passes its eight fields on to ProfileAttachmentValue. The adapter fetches one Gson
 * adapter per field when it is built and reuses them on every call. Writing takes values from the
 * ProfileAttachment getters and emits them in a fixed order under snake_case keys. Reading accepts
 * the keys in any order, skips nulls and unknown keys, and always builds a
 * DefaultProfileAttachment, so a round trip yields that class whatever implementation was written.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class ProfileAttachment2 extends ProfileAttachmentValue {

    ProfileAttachment2(int id, String type, String thumb, String gif, @Nullable String privacy, @Nullable String original, boolean reported, @Nullable String reviewStatus) {
        super(id, type, thumb, gif, privacy, original, reported, reviewStatus);
    }

    public static final class ProfileAttachmentTypeAdapter extends TypeAdapter<ProfileAttachment> {
        /**
         * One adapter per field, even where several share the String type; all are resolved in the
         * constructor so read and write do no lookups.
         */
        private final TypeAdapter<Integer> idAdapter;
        private final TypeAdapter<String> attachmentTypeAdapter;
        private final TypeAdapter<String> attachmentThumbAdapter;
        private final TypeAdapter<String> attachmentGifAdapter;
        private final TypeAdapter<String> privacyAdapter;
        private final TypeAdapter<String> attachmentOriginalAdapter;
        private final TypeAdapter<Boolean> reportedAdapter;
        private final TypeAdapter<String> reviewStatusAdapter;
        /**
         * The Gson instance is used only here to resolve Integer, String and Boolean adapters; no
         * reference to it is kept.
         */
        public ProfileAttachmentTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Integer.class);
            this.attachmentTypeAdapter = gson.getAdapter(String.class);
            this.attachmentThumbAdapter = gson.getAdapter(String.class);
            this.attachmentGifAdapter = gson.getAdapter(String.class);
            this.privacyAdapter = gson.getAdapter(String.class);
            this.attachmentOriginalAdapter = gson.getAdapter(String.class);
            this.reportedAdapter = gson.getAdapter(Boolean.class);
            this.reviewStatusAdapter = gson.getAdapter(String.class);
        }
        public void writeProfileAttachment(JsonWriter out, ProfileAttachment value) throws IOException {
            // A null attachment becomes JSON null, which readProfileAttachment turns back into
            // null.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("id");
            idAdapter.write(out, value.getId());
            out.name("attachment_type");
            attachmentTypeAdapter.write(out, value.getType());
            out.name("attachment_thumb");
            attachmentThumbAdapter.write(out, value.getThumb());
            out.name("attachment_gif");
            attachmentGifAdapter.write(out, value.getGif());
            // Nullable fields such as privacy are still given a key; whether the key survives with
            // a null value depends on the writer's serializeNulls setting.
            out.name("privacy");
            privacyAdapter.write(out, value.getPrivacy());
            out.name("attachment_original");
            attachmentOriginalAdapter.write(out, value.getOriginal());
            out.name("reported");
            reportedAdapter.write(out, value.isReported());
            out.name("review_status");
            reviewStatusAdapter.write(out, value.getReviewStatus());
            out.endObject();
        }
        public ProfileAttachment readProfileAttachment(JsonReader in) throws IOException {
            // A top-level JSON null is consumed and returned as null rather than failing at
            // beginObject.
            if ( in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            // These are the values kept when a key is missing or null: 0 for id, false for
            // reported, null for every string. For example, {"id":7} reads as id 7, reported false
            // and all six strings null.
            int id = 0;
            String type = null;
            String thumb = null;
            String gif = null;
            String privacy = null;
            String original = null;
            boolean reported = false;
            String reviewStatus = null;
            while ( in.hasNext() ) {
                String _name = in.nextName();
                // A null value is consumed and skipped, so the field keeps its default; this also
                // keeps a null from being unboxed into id or reported.
                if ( in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        // If a key appears twice, the later value overwrites the earlier one.
                        id = idAdapter.read(in);
                        break;
                    }
                    case "attachment_type": {
                        type = attachmentTypeAdapter.read(in);
                        break;
                    }
                    case "attachment_thumb": {
                        thumb = attachmentThumbAdapter.read(in);
                        break;
                    }
                    case "attachment_gif": {
                        gif = attachmentGifAdapter.read(in);
                        break;
                    }
                    case "privacy": {
                        privacy = privacyAdapter.read(in);
                        break;
                    }
                    case "attachment_original": {
                        original = attachmentOriginalAdapter.read(in);
                        break;
                    }
                    case "reported": {
                        reported = reportedAdapter.read(in);
                        break;
                    }
                    case "review_status": {
                        reviewStatus = reviewStatusAdapter.read(in);
                        break;
                    }
                    default: {
                        // Values under unknown keys, including whole nested objects or arrays, are
                        // skipped so the reader stays positioned at the next name.
                        in.skipValue();
                        break;
                    }
                }
            }
            // Consumes the closing brace; without it, a caller reading an enclosing object would
            // still be positioned inside this one.
            in.endObject();
            // The argument order must match the constructor order in the class, because six of
            // these arguments are Strings and a swap would still compile.
            return new DefaultProfileAttachment(id, type, thumb, gif, privacy, original, reported, reviewStatus);
        }
        @Override
        public void write(JsonWriter out, ProfileAttachment value) throws IOException {
            // write and read only delegate, so the named methods can also be called directly with
            // the same behaviour.
            writeProfileAttachment(out, value);
        }
        @Override
        public ProfileAttachment read(JsonReader in) throws IOException {
            return readProfileAttachment(in);
        }
    }
}
