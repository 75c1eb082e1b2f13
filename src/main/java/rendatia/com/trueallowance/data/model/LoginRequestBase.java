/*
 * Holds a login request's credentials, an optional refresh token and a grant type. It has value
 * equality and a hash over all four fields. The constructor rejects nulls in the three required
 * fields. That lets equals and hashCode call methods on them without null checks, while
 * refreshToken alone gets null-aware handling.
 */
package rendatia.com.trueallowance.data.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Fields of a login request. email, password and grantType are required; refreshToken may be null.
 */
abstract class LoginRequestBase extends LoginRequest {

  private final String email;
  private final String password;
  private final String refreshToken;
  private final String grantType;

  /**
   * The checks run in order, so with several nulls the exception names the first one: email, then
   * password, then grantType.
   */
  LoginRequestBase(String email, String password, @Nullable String refreshToken, String grantType) {
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (password == null) {
      throw new NullPointerException("Null password");
    }
    this.password = password;
    this.refreshToken = refreshToken;
    if (grantType == null) {
      throw new NullPointerException("Null grantType");
    }
    this.grantType = grantType;
  }

  @SerializedName("email")
  @Override
  public String getEmail() {
    return email;
  }

  @SerializedName("password")
  @Override
  public String getPassword() {
    return password;
  }

  @SerializedName("refresh_token")
  @Nullable
  @Override
  public String getRefreshToken() {
    return refreshToken;
  }

  @SerializedName("grant_type")
  @Override
  public String getGrantType() {
    return grantType;
  }

  @Override
  public String toString() {
    return "LoginRequest{"
        + "email=" + email + ", "
        + "password=" + password + ", "
        + "refreshToken=" + refreshToken + ", "
        + "grantType=" + grantType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any LoginRequest with the same four values is equal, whatever its concrete class. A null
    // refreshToken matches only another null.
    if (o instanceof LoginRequest) {
      LoginRequest that = (LoginRequest) o;
      return (this.email.equals(that.getEmail()))
          && (this.password.equals(that.getPassword()))
          && ((this.refreshToken == null) ? (that.getRefreshToken() == null) : this.refreshToken.equals(that.getRefreshToken()))
          && (this.grantType.equals(that.getGrantType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XORing its hash, with overflow
    // wrapping. A null refreshToken adds 0, which keeps the hash consistent with equals.
    int h = 1;
    h *= 1000003;
    h ^= email.hashCode();
    h *= 1000003;
    h ^= password.hashCode();
    h *= 1000003;
    h ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
    h *= 1000003;
    h ^= grantType.hashCode();
    return h;
  }
}
