/*
 * Holds an error's message and code, with value equality and a hash built from both.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Fields of an error body: an optional message and a code.
 */
abstract class ErrorMessageBase extends ErrorMessage {

  private final String message;
  private final int code;

  ErrorMessageBase(@Nullable String message, int code) {
    this.message = message;
    this.code = code;
  }

  @SerializedName("message")
  @Nullable
  @Override
  public String getMessage() {
    return message;
  }

  @SerializedName("code")
  @Override
  public int getCode() {
    return code;
  }

  @Override
  public String toString() {
    return "ErrorMessage{"
        + "message=" + message + ", "
        + "code=" + code
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through ErrorMessage's getters, so any ErrorMessage with the same message and code
    // is equal. A null message equals only a null message.
    if (o instanceof ErrorMessage) {
      ErrorMessage that = (ErrorMessage) o;
      return ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
          && (this.code == that.getCode());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies and XORs each field into h, letting int overflow wrap. A null message contributes
    // 0, so equal objects always hash alike.
    int h = 1;
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= code;
    return h;
  }
}
