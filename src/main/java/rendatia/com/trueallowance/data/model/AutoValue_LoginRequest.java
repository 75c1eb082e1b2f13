/*
 * Creates LoginRequest values from an email, a password, an optional refresh token and a grant
 * type, and supplies the Gson adapter that turns them into a JSON object with those four keys and
 * back. The adapter fetches its String delegates once and writes the keys in a fixed order. On
 * read it accepts the keys in any order, drops unknown keys and null values, and leaves any absent
 * field null.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LoginRequest extends LoginRequestBase {

  /**
   * Only refreshToken is marked nullable, yet read passes null for any of the other three when its
   * key is absent.
   */
  AutoValue_LoginRequest(
      String email,
      String password,
      @Nullable String refreshToken,
      String grantType) {
    super(email, password, refreshToken, grantType);
  }

  public static final class LoginRequestTypeAdapter extends TypeAdapter<LoginRequest> {

    private final TypeAdapter<String> emailAdapter;
    private final TypeAdapter<String> passwordAdapter;
    private final TypeAdapter<String> refreshTokenAdapter;
    private final TypeAdapter<String> grantTypeAdapter;

    public LoginRequestTypeAdapter(Gson gson) {
      this.emailAdapter = gson.getAdapter(String.class);
      this.passwordAdapter = gson.getAdapter(String.class);
      this.refreshTokenAdapter = gson.getAdapter(String.class);
      this.grantTypeAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter out, LoginRequest value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("email");
      emailAdapter.write(out, value.getEmail());
      out.name("password");
      passwordAdapter.write(out, value.getPassword());
      out.name("refresh_token");
      // refresh_token is written even when it is null; with serializeNulls off, the writer drops
      // the name and its null together.
      refreshTokenAdapter.write(out, value.getRefreshToken());
      out.name("grant_type");
      grantTypeAdapter.write(out, value.getGrantType());
      out.endObject();
    }

    @Override
    public LoginRequest read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String email = null;
      String password = null;
      String refreshToken = null;
      String grantType = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // Skipping a null leaves the local at null, the same result as an absent key.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "email": {
            email = emailAdapter.read(in);
            break;
          }
          case "password": {
            password = passwordAdapter.read(in);
            break;
          }
          case "refresh_token": {
            refreshToken = refreshTokenAdapter.read(in);
            break;
          }
          case "grant_type": {
            grantType = grantTypeAdapter.read(in);
            break;
          }
          default: {
            in.skipValue();
          }
        }
      }
      in.endObject();
      // Arguments go in constructor order and are all Strings, so a swap would compile without
      // error.
      return new AutoValue_LoginRequest(
          email,
          password,
          refreshToken,
          grantType);
    }
  }

}
