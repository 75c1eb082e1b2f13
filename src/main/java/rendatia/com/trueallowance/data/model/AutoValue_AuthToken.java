/*
 * Creates AuthToken values by passing both strings to AuthTokenBase and supplies the Gson adapter
 * for them. write emits access_token and then refresh_token. read accepts the keys in any order,
 * skips other keys and null values, and leaves an absent token null.
 */
package rendatia.com.trueallowance.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AuthToken extends AuthTokenBase {

  AutoValue_AuthToken(
      String accessToken,
      String refreshToken) {
    super(accessToken, refreshToken);
  }

  public static final class AuthTokenTypeAdapter extends TypeAdapter<AuthToken> {

    private final TypeAdapter<String> accessTokenAdapter;
    private final TypeAdapter<String> refreshTokenAdapter;

    public AuthTokenTypeAdapter(Gson gson) {
      // The two fields take separate lookups of the same String adapter from the same Gson.
      this.accessTokenAdapter = gson.getAdapter(String.class);
      this.refreshTokenAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter out, AuthToken value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("access_token");
      accessTokenAdapter.write(out, value.getAccessToken());
      out.name("refresh_token");
      refreshTokenAdapter.write(out, value.getRefreshToken());
      out.endObject();
    }

    @Override
    public AuthToken read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String accessToken = null;
      String refreshToken = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A null token value is consumed and skipped, so the field stays null instead of failing.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "access_token": {
            accessToken = accessTokenAdapter.read(in);
            break;
          }
          case "refresh_token": {
            refreshToken = refreshTokenAdapter.read(in);
            break;
          }
          default: {
            in.skipValue();
          }
        }
      }
      in.endObject();
      // This method checks neither token, so an object without access_token reaches the
      // constructor with null.
      return new AutoValue_AuthToken(
          accessToken,
          refreshToken);
    }
  }

}
