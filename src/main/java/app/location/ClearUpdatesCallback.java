package app.location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.internal.location.zzah;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Registration callback: e2 completes the task, zzc tears the listener down through the chain.
 */
public final class ClearUpdatesCallback extends zzah {
    public final TaskCompletionSource source;
    public final LocationRemovalChain chain;

    public ClearUpdatesCallback(TaskCompletionSource<Void> taskCompletionSource, LocationRemovalChain locationRemovalChain) {
        this.source = taskCompletionSource;
        this.chain = locationRemovalChain;
    }

    @Override
    public final void e2(zzaa zzaa) {
        // Completes the task from the returned status, with a null result.
        TaskUtil.a(zzaa.c, null, this.source);
    }

    @Override
    public final void zzc() {
        // Does the same work as LocationRemovalChain.removeUpdates on this chain.
        LocationRemovalChain locationRemovalChain = this.chain;
        FusedLocationProviderClient fusedLocationProviderClient = locationRemovalChain.client;
        ListenerRemovalCall listenerRemovalCall = locationRemovalChain.removalCall;
        LocationCallback locationCallback = locationRemovalChain.callback;
        LocationRemovalChain locationRemovalChain2 = locationRemovalChain.next;
        // Cleared first so a LocationRemovalCall that runs later does nothing.
        listenerRemovalCall.enabled = false;
        fusedLocationProviderClient.c(locationCallback);
        if (locationRemovalChain2 != null) {
            locationRemovalChain2.removeUpdates();
        }
    }
}
