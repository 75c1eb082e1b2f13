// Stand-in for Google Play services' FusedLocationProviderClient: the last known fix, as a task.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<Location> getLastLocation() {
        return Task.forResult(FusedLocationProviderApi.lastLocation(context));
    }
}
