package rendatia.com.trueallowance.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import retrofit2.HttpException;

/**
 * Checks on request failures and on the network.
 */
public final class HttpErrors {

    private HttpErrors() {
    }

    /**
     * True when the throwable is an HTTP error response with the given status code.
     */
    public static boolean isHttpError(Throwable throwable, int code) {
        return throwable instanceof HttpException && ((HttpException) throwable).code() == code;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
