/*
 * Reports the outcome of a location-updates registration back to the caller. It is built in
 * LocationUpdatesCall.accept around a LocationRemovalChain. The registration result completes the
 * caller's task, and teardown removes the registered callback and any linked removals.
 */
package app.location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

import playservices.FusedLocationCallback;
import playservices.FusedLocationResult;

/**
 * Registration callback: onResult completes the task, onTeardown tears the listener down through the chain.
 */
public final class ClearUpdatesCallback extends FusedLocationCallback {
    public final TaskCompletionSource source;
    public final LocationRemovalChain chain;

    public ClearUpdatesCallback(TaskCompletionSource<Void> taskCompletionSource, LocationRemovalChain locationRemovalChain) {
        this.source = taskCompletionSource;
        this.chain = locationRemovalChain;
    }

    @Override
    public final void onResult(FusedLocationResult result) {
        // A success status sets a null result; any other status fails the task with an
        // ApiException built from that status.
        TaskUtil.setResultOrApiException(result.status, null, this.source);
    }

    @Override
    public final void onTeardown() {
        LocationRemovalChain locationRemovalChain = this.chain;
        FusedLocationProviderClient fusedLocationProviderClient = locationRemovalChain.client;
        ListenerRemovalCall listenerRemovalCall = locationRemovalChain.removalCall;
        LocationCallback locationCallback = locationRemovalChain.callback;
        LocationRemovalChain locationRemovalChain2 = locationRemovalChain.next;
        // Cleared first, so a LocationRemovalCall sharing this object sends nothing once teardown
        // has run.
        listenerRemovalCall.enabled = false;
        fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        // These are the same steps as LocationRemovalChain.removeUpdates, applied to the head link
        // here and then to each later link until next is null.
        if (locationRemovalChain2 != null) {
            locationRemovalChain2.removeUpdates();
        }
    }
}
