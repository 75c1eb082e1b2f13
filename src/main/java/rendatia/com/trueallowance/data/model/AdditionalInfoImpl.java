/*
 * Moves the profile's free-text fields and its trial flag in and out of Android parcels and JSON.
 * The parcel side writes and reads four values in one fixed order, so writeToParcel and CREATOR
 * must change together. The nested Gson adapter writes every key on output. On input it fills only
 * the keys it knows and leaves the defaults of null and false for keys that are missing or null.
 * Both paths build the same class.
 */
package rendatia.com.trueallowance.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Parcelable implementation of {@link AutoValue_AdditionalInfo}, with the Gson adapter for
 * AdditionalInfo.
 */
final class AdditionalInfoImpl extends AutoValue_AdditionalInfo {

  /**
   * All three strings may be null; usedTrial is a primitive, so it always has a value.
   */
  AdditionalInfoImpl(@Nullable String headerText, @Nullable String perfectRelationship,
      @Nullable String aboutMe, boolean usedTrial) {
    super(headerText, perfectRelationship, aboutMe, usedTrial);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The field order here is the parcel layout. createFromParcel reads back in exactly this
    // sequence, and swapping two strings would silently swap their contents.
    parcel.writeString(getHeaderText());
    parcel.writeString(getPerfectRelationship());
    parcel.writeString(getAboutMe());
    // A boolean is stored as an int: 1 for true, 0 for false.
    parcel.writeInt(isUsedTrial() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AdditionalInfoImpl> CREATOR = new Parcelable.Creator<AdditionalInfoImpl>() {
    public AdditionalInfoImpl createFromParcel(Parcel parcel) {
      // Arguments are evaluated left to right, so the reads run in the same order writeToParcel
      // wrote them. Only an int equal to 1 reads back as true; any other value gives false.
      return new AdditionalInfoImpl(
          parcel.readString(),  // headerText
          parcel.readString(),  // perfectRelationship
          parcel.readString(),  // aboutMe
          parcel.readInt() == 1  // usedTrial
      );
    }

    public AdditionalInfoImpl[] newArray(int size) {
      return new AdditionalInfoImpl[size];
    }
  };

  /**
   * Gson adapter for "header_text", "perfect_relationship", "about_me" and "used_trial".
   */
  public static final class AdditionalInfoTypeAdapter extends TypeAdapter<AdditionalInfo> {

    /**
     * Each field has its own adapter, fetched once from the Gson instance passed to the
     * constructor and reused for every read and write.
     */
    private final TypeAdapter<String> headerTextAdapter;
    private final TypeAdapter<String> perfectRelationshipAdapter;
    private final TypeAdapter<String> aboutMeAdapter;
    private final TypeAdapter<Boolean> usedTrialAdapter;

    public AdditionalInfoTypeAdapter(Gson gson) {
      this.headerTextAdapter = gson.getAdapter(String.class);
      this.perfectRelationshipAdapter = gson.getAdapter(String.class);
      this.aboutMeAdapter = gson.getAdapter(String.class);
      this.usedTrialAdapter = gson.getAdapter(Boolean.class);
    }

    @Override
    public void write(JsonWriter out, AdditionalInfo value) throws IOException {
      // A null object becomes a JSON null rather than an empty object, and read turns that back
      // into null.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("header_text");
      headerTextAdapter.write(out, value.getHeaderText());
      out.name("perfect_relationship");
      perfectRelationshipAdapter.write(out, value.getPerfectRelationship());
      out.name("about_me");
      aboutMeAdapter.write(out, value.getAboutMe());
      out.name("used_trial");
      usedTrialAdapter.write(out, value.isUsedTrial());
      out.endObject();
    }

    @Override
    public AdditionalInfo read(JsonReader in) throws IOException {
      // JSON null for the whole object yields null, not an instance with default fields.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String headerText = null;
      String perfectRelationship = null;
      String aboutMe = null;
      // Stays false unless "used_trial" appears with a non-null value.
      boolean usedTrial = false;
      while (in.hasNext()) {
        String _name = in.nextName();
        // Any key whose value is JSON null is consumed and skipped, leaving the default. Because
        // of this, the Boolean read for "used_trial" can never be null when it is unboxed below.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "header_text": {
            headerText = headerTextAdapter.read(in);
            break;
          }
          case "perfect_relationship": {
            perfectRelationship = perfectRelationshipAdapter.read(in);
            break;
          }
          case "about_me": {
            aboutMe = aboutMeAdapter.read(in);
            break;
          }
          case "used_trial": {
            // Example: {"about_me":"hi","used_trial":null,"extra":1} gives aboutMe "hi", usedTrial
            // false, and "extra" skipped.
            usedTrial = usedTrialAdapter.read(in);
            break;
          }
          // Unknown keys are skipped so that new server fields do not break parsing.
          default: {
            in.skipValue();
          }
        }
      }
      in.endObject();
      // Keys can come in any order, because each one is matched by name and only stored until this
      // point.
      return new AdditionalInfoImpl(headerText, perfectRelationship, aboutMe, usedTrial);
    }
  }
}
