// Stand-in for Google Play services' PendingResult: the result is known when it is made; the
// callback gets it on the main thread unless the result was cancelled first.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {

    private final R result;
    private volatile boolean canceled;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!canceled) {
                    callback.onResult(result);
                }
            }
        });
    }

    public void cancel() {
        canceled = true;
    }
}
