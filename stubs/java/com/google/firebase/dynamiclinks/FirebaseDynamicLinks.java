// Stand-in for Firebase Dynamic Links (needs Google's cloud): the link is read from the incoming
// intent's data URI. A dynamic link that wraps its deep link in a "link" query parameter yields
// that deep link; any other URI is the deep link itself; no URI gives null data.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

public final class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return Task.forResult(null);
        }
        try {
            String wrapped = data.isHierarchical() ? data.getQueryParameter("link") : null;
            return Task.forResult(new PendingDynamicLinkData(wrapped != null ? Uri.parse(wrapped) : data));
        } catch (RuntimeException e) {
            return Task.forException(e);
        }
    }
}
