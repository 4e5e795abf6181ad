/*
 * A singly linked list of removals. removeUpdates walks it from this link through each next,
 * disabling each link's removal call and unregistering its callback from its client.
 */
package app.location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

public final class LocationRemovalChain {
    public final FusedLocationProviderClient client;
    public final ListenerRemovalCall removalCall;
    public final LocationCallback callback;
    public final LocationRemovalChain next;

    public LocationRemovalChain(FusedLocationProviderClient fusedLocationProviderClient, ListenerRemovalCall listenerRemovalCall, LocationCallback locationCallback, LocationRemovalChain locationRemovalChain) {
        this.client = fusedLocationProviderClient;
        this.removalCall = listenerRemovalCall;
        this.callback = locationCallback;
        this.next = locationRemovalChain;
    }

    /**
     * Recursive, one nested call per link: a chain of three links makes three nested calls.
     */
    public final void removeUpdates() {
        FusedLocationProviderClient fusedLocationProviderClient = this.client;
        ListenerRemovalCall listenerRemovalCall = this.removalCall;
        LocationCallback locationCallback = this.callback;
        LocationRemovalChain locationRemovalChain = this.next;
        // Disabled before the client call, so the paired LocationRemovalCall sends nothing if it
        // runs afterwards.
        listenerRemovalCall.enabled = false;
        fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        if (locationRemovalChain != null) {
            locationRemovalChain.removeUpdates();
        }
    }
}
