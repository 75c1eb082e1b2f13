/*
 * OkHttp calls authenticate after a 401 response; it returns the request with a fresh Bearer
 * header to retry it, or null to pass the 401 to the caller. A refresh posts the refresh token on
 * a separate plain OkHttpClient, which bypasses AuthInterceptor and this authenticator. Both
 * methods lock TokenAuthenticator.class, so concurrent 401s are handled one at a time.
 */
package rendatia.com.trueallowance.data.api;

import android.support.annotation.NonNull;

import rendatia.com.trueallowance.data.AppConstants;
import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.model.AuthToken;

import java.io.IOException;

import timber.log.Timber;

import okhttp3.Authenticator;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

class TokenAuthenticator implements Authenticator {

    /**
     * Returns null on a non-2xx reply or an IOException; the finally block closes the response
     * only after its body has been parsed.
     */
    private static synchronized AuthToken refreshToken(AuthToken oldToken) {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("grant_type", "refresh_token")
                .addFormDataPart("refresh_token", oldToken.getRefreshToken())
                .build();
        Request refreshTokenRequest = new Request.Builder().addHeader("Accept", "application/json").url(AppConstants.url("https://api.backend.example/api/users/token")).post(body).build();
        Response response = null;
        try {
            response = new OkHttpClient().newCall(refreshTokenRequest).execute();
            if (response != null) {
                if (response.isSuccessful()) {
                    AuthToken token = BoilerplateApplication.parseAccessToken(response.body().charStream());
                    return token;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (IOException e) {
            Timber.e(e.getMessage());
            return null;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    @Override
    public Request authenticate(@NonNull Route route, @NonNull Response response) throws IOException {
        if (response.request().url().toString().contains("/api/users/token")) {
            return null; // login fail
        }

        // give up after three attempts
        if (countPriorResponses(response) >= 3) {
            return null;
        }

        synchronized (TokenAuthenticator.class) {
            AuthToken oldToken = BoilerplateApplication.getAccessToken();
            if (oldToken == null) {
                return null; // no stored token to refresh
            }
            String sentAuth = response.request().header("Authorization");
            AuthToken token;
            // Example: the request went out with Bearer A but the store now holds B, so another
            // thread refreshed meanwhile and B is reused with no network call; a request sent with
            // no Authorization header triggers a refresh.
            if (sentAuth != null && oldToken.getAccessToken() != null
                    && !sentAuth.contains(oldToken.getAccessToken())) {
                // Another request already refreshed the stored token; retry with it.
                token = oldToken;
            } else {
                token = refreshToken(oldToken);
            }

            if (token != null) {
                BoilerplateApplication.setAccessToken(token);
                // header() replaces rather than adds, so the retry carries only the new token;
                // application interceptors do not run again for this retry, which is why the
                // header is set here.
                return response.request().newBuilder()
                        .header("Authorization", "Bearer " + token.getAccessToken())
                        .build();
            } else {
                return null;
            }
        }
    }

    /**
     * Counts this response plus its chain of prior ones: the first 401 gives 1, a 401 on the first
     * retry gives 2, and a 401 on the second retry gives 3, which stops retrying.
     */
    private int countPriorResponses(Response response) {
        int count = 1;
        while ((response = response.priorResponse()) != null) {
            ++count;
        }
        return count;
    }
}
