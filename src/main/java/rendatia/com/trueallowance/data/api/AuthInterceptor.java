/*
 * Adds an Accept: application/json header to every request. Unless the request targets the token
 * endpoint or no access token is stored, it also adds a Bearer Authorization header built from the
 * stored token, and it records each outgoing request in Crashlytics.
 */
package rendatia.com.trueallowance.data.api;

import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;

import rendatia.com.trueallowance.BoilerplateApplication;
import rendatia.com.trueallowance.data.model.AuthToken;

import java.io.IOException;
import java.net.SocketTimeoutException;

import timber.log.Timber;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .addHeader("Accept", "application/json").build();
        Crashlytics.setString("last_api_call", request.toString());

        try {
            if (chain.request().url().toString().contains("api/users/token")) {
                return chain.proceed(request);
            }

            // The token is read on every call, so a token stored by TokenAuthenticator after a
            // refresh is used by later requests.
            AuthToken authToken = BoilerplateApplication.getAccessToken();
            if (authToken == null) {
                return chain.proceed(request);
            }

            // The request is rebuilt from the original rather than from the one above, so Accept
            // is added once here instead of twice.
            request = chain.request().newBuilder()
                    .addHeader("Authorization", "Bearer " + authToken.getAccessToken())
                    .addHeader("Accept", "application/json").build();
        } catch (SocketTimeoutException socketTimeoutException) {
            // a timed-out attempt is logged and the request is sent once more below
            Timber.e(socketTimeoutException.getMessage());
        }

        return chain.proceed(request);
    }
}
