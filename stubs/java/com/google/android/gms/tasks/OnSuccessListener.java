// Stand-in for Google Play services' tasks API (not served outside Google's Maven).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
