/*
 * Builds ErrorMessage values from a message and a numeric code, and supplies the Gson adapter that
 * writes and reads them as {"message":..., "code":...}. read accepts the keys in any order, skips
 * unknown keys and null values, and falls back to a null message and code 0.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ErrorResponse extends ErrorMessageBase {

  AutoValue_ErrorResponse(
      @Nullable String message,
      int code) {
    super(message, code);
  }

  public static final class ErrorResponseTypeAdapter extends TypeAdapter<ErrorMessage> {

    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<Integer> codeAdapter;

    public ErrorResponseTypeAdapter(Gson gson) {
      this.messageAdapter = gson.getAdapter(String.class);
      // An Integer adapter is used because code is an int read from a JSON number, and its boxed
      // result is unboxed when it is assigned below.
      this.codeAdapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter out, ErrorMessage value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("message");
      messageAdapter.write(out, value.getMessage());
      out.name("code");
      codeAdapter.write(out, value.getCode());
      out.endObject();
    }

    @Override
    public ErrorMessage read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String message = null;
      // 0 stands for a missing or null code, so {"message":"x"} and {"message":"x","code":0} read
      // the same.
      int code = 0;
      while (in.hasNext()) {
        String _name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "message": {
            message = messageAdapter.read(in);
            break;
          }
          case "code": {
            // The null check above means the Integer read here is never null when it is unboxed.
            code = codeAdapter.read(in);
            break;
          }
          default: {
            in.skipValue();
          }
        }
      }
      in.endObject();
      return new AutoValue_ErrorResponse(
          message,
          code);
    }
  }

}
