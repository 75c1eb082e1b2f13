// Stand-in for Answers (Fabric analytics, a cloud service): custom events go to the log.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    private static Answers instance;

    public Answers() {
        instance = this;
    }

    /** Null until an Answers kit has been created (Fabric.with). */
    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "custom event: " + event.getName());
    }
}
