/*
 * Carries the account part of a profile through Android parcels and JSON. writeToParcel and
 * CREATOR share one fixed field order: strings stay as strings, booleans become the ints 1 or 0,
 * and the profile picture is a nested parcelable. The nested Gson adapter uses the same JSON keys
 * that Basic declares. Its read starts every field at null, false or 0 and overwrites only fields
 * whose key is present with a non-null value, skipping any key it does not know.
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
 * Parcelable implementation of {@link BasicProfileValue}, with the Gson adapter for Basic.
 */
final class AutoValue_Basic extends BasicProfileValue {

  /**
   * The fifteen arguments follow the order of both the parcel layout and the read call below.
   * Adding a field means updating all three places.
   */
  AutoValue_Basic(@Nullable String email, boolean completedProfile, int profilePercentage,
      @Nullable String username, @Nullable String gender, @Nullable String financialSearch,
      @Nullable String searchingFor, ProfileAttachment profilePicture, boolean premium,
      boolean online, boolean displayProfile, boolean displayHiddenPackage, boolean approved,
      boolean verified, boolean testAccount) {
    super(email, completedProfile, profilePercentage, username, gender, financialSearch, searchingFor,
        profilePicture, premium, online, displayProfile, displayHiddenPackage, approved, verified, testAccount);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The write order must match the read order in CREATOR exactly. A mismatch shifts every later
    // field onto the wrong value.
    parcel.writeString(getEmail());
    parcel.writeInt(isCompletedProfile() ? 1 : 0);
    // The percentage is written as a raw int, with no check on its range.
    parcel.writeInt(getProfilePercentage());
    parcel.writeString(getUsername());
    parcel.writeString(getGender());
    parcel.writeString(getFinancialSearch());
    parcel.writeString(getSearchingFor());
    // writeParcelable records the picture's class and contents. A null picture is written as a
    // null marker and is read back as null.
    parcel.writeParcelable(getProfilePicture(), flags);
    parcel.writeInt(isPremium() ? 1 : 0);
    parcel.writeInt(isOnline() ? 1 : 0);
    parcel.writeInt(isDisplayProfile() ? 1 : 0);
    parcel.writeInt(isDisplayHiddenPackage() ? 1 : 0);
    parcel.writeInt(isApproved() ? 1 : 0);
    parcel.writeInt(isVerified() ? 1 : 0);
    // Last field. Any new field added after this line must also be read last in createFromParcel.
    parcel.writeInt(isTestAccount() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_Basic> CREATOR = new Parcelable.Creator<AutoValue_Basic>() {
    public AutoValue_Basic createFromParcel(Parcel parcel) {
      // Reads run left to right in the same order as writeToParcel. Each boolean is true only if
      // its int is exactly 1.
      return new AutoValue_Basic(
          parcel.readString(),  // email
          parcel.readInt() == 1,  // completedProfile
          parcel.readInt(),  // profilePercentage
          parcel.readString(),  // username
          parcel.readString(),  // gender
          parcel.readString(),  // financialSearch
          parcel.readString(),  // searchingFor
          (ProfileAttachment) parcel.readParcelable(Basic.class.getClassLoader()),  // profilePicture
          parcel.readInt() == 1,  // premium
          parcel.readInt() == 1,  // online
          parcel.readInt() == 1,  // displayProfile
          parcel.readInt() == 1,  // displayHiddenPackage
          parcel.readInt() == 1,  // approved
          parcel.readInt() == 1,  // verified
          parcel.readInt() == 1  // testAccount
      );
    }

    public AutoValue_Basic[] newArray(int size) {
      return new AutoValue_Basic[size];
    }
  };

  /**
   * Gson adapter for Basic. Booleans and the percentage default to false and 0 when a key is
   * missing or null.
   */
  public static final class BasicTypeAdapter extends TypeAdapter<Basic> {

    /**
     * One adapter per Java type serves all fields of that type. For example, email, username,
     * gender, financialSearch and searchingFor all share stringAdapter.
     */
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<Boolean> booleanAdapter;
    private final TypeAdapter<Integer> intAdapter;
    private final TypeAdapter<ProfileAttachment> profileAttachmentAdapter;

    /**
     * All four adapters are looked up once, when the adapter is built, and reused after that.
     */
    public BasicTypeAdapter(Gson gson) {
      this.stringAdapter = gson.getAdapter(String.class);
      this.booleanAdapter = gson.getAdapter(Boolean.class);
      this.intAdapter = gson.getAdapter(Integer.class);
      this.profileAttachmentAdapter = gson.getAdapter(ProfileAttachment.class);
    }

    @Override
    public void write(JsonWriter out, Basic value) throws IOException {
      // A null Basic becomes a JSON null.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("email");
      stringAdapter.write(out, value.getEmail());
      out.name("completed_profile");
      booleanAdapter.write(out, value.isCompletedProfile());
      out.name("profile_percentage");
      intAdapter.write(out, value.getProfilePercentage());
      out.name("username");
      stringAdapter.write(out, value.getUsername());
      out.name("gender");
      stringAdapter.write(out, value.getGender());
      // The JSON keys "financials_search" and "search_for" differ from the getter names, and they
      // must stay in step with the case labels in read.
      out.name("financials_search");
      stringAdapter.write(out, value.getFinancialSearch());
      out.name("search_for");
      stringAdapter.write(out, value.getSearchingFor());
      out.name("profile_attachment");
      profileAttachmentAdapter.write(out, value.getProfilePicture());
      out.name("is_premium");
      booleanAdapter.write(out, value.isPremium());
      out.name("is_online");
      booleanAdapter.write(out, value.isOnline());
      out.name("display_profile");
      booleanAdapter.write(out, value.isDisplayProfile());
      out.name("display_hidden_package");
      booleanAdapter.write(out, value.isDisplayHiddenPackage());
      out.name("is_approved");
      booleanAdapter.write(out, value.isApproved());
      out.name("is_verified");
      booleanAdapter.write(out, value.isVerified());
      out.name("is_test_account");
      booleanAdapter.write(out, value.isTestAccount());
      out.endObject();
    }

    /**
     * Example: {"is_premium":true,"profile_percentage":null,"x":1} gives premium true and
     * profilePercentage 0, and "x" is skipped.
     */
    @Override
    public Basic read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String email = null;
      boolean completedProfile = false;
      int profilePercentage = 0;
      String username = null;
      String gender = null;
      String financialSearch = null;
      String searchingFor = null;
      ProfileAttachment profilePicture = null;
      boolean premium = false;
      boolean online = false;
      boolean displayProfile = false;
      boolean displayHiddenPackage = false;
      boolean approved = false;
      boolean verified = false;
      boolean testAccount = false;
      while (in.hasNext()) {
        String _name = in.nextName();
        // JSON nulls are consumed here, before the switch. That is why the Boolean and Integer
        // results below can be unboxed into primitives without being null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "email": {
            email = stringAdapter.read(in);
            break;
          }
          case "completed_profile": {
            completedProfile = booleanAdapter.read(in);
            break;
          }
          case "profile_percentage": {
            // Unboxes the Integer; the value is never null here because null values were skipped
            // above.
            profilePercentage = intAdapter.read(in);
            break;
          }
          case "username": {
            username = stringAdapter.read(in);
            break;
          }
          case "gender": {
            gender = stringAdapter.read(in);
            break;
          }
          case "financials_search": {
            financialSearch = stringAdapter.read(in);
            break;
          }
          case "search_for": {
            searchingFor = stringAdapter.read(in);
            break;
          }
          case "profile_attachment": {
            profilePicture = profileAttachmentAdapter.read(in);
            break;
          }
          case "is_premium": {
            premium = booleanAdapter.read(in);
            break;
          }
          case "is_online": {
            online = booleanAdapter.read(in);
            break;
          }
          case "display_profile": {
            displayProfile = booleanAdapter.read(in);
            break;
          }
          case "display_hidden_package": {
            displayHiddenPackage = booleanAdapter.read(in);
            break;
          }
          case "is_approved": {
            approved = booleanAdapter.read(in);
            break;
          }
          case "is_verified": {
            verified = booleanAdapter.read(in);
            break;
          }
          case "is_test_account": {
            testAccount = booleanAdapter.read(in);
            break;
          }
          // Unknown keys are skipped, so extra server fields do not stop parsing.
          default: {
            in.skipValue();
          }
        }
      }
      in.endObject();
      // Argument order must match the constructor's parameter order. A mix-up between two
      // same-typed booleans would still compile.
      return new AutoValue_Basic(email, completedProfile, profilePercentage, username, gender, financialSearch,
          searchingFor, profilePicture, premium, online, displayProfile, displayHiddenPackage, approved, verified, testAccount);
    }
  }
}
