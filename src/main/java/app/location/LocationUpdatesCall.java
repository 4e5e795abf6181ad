/*
 * Registers a location request with the service on behalf of a FusedLocationProviderClient. accept
 * takes the connected LocationClient and the caller's task source. It wraps them in a
 * ClearUpdatesCallback whose LocationRemovalChain holds the client, the removal call and the
 * LocationCallback. It then registers the request, the listener holder and that callback with the
 * client's listener registry. The same ListenerRemovalCall instance goes into the chain, so
 * teardown can disable it.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

import playservices.LocationClient;

public final class LocationUpdatesCall implements RemoteCall {
    public final FusedLocationProviderClient client;
    public final ListenerRemovalCall removalCall;
    public final LocationCallback callback;
    public final LocationRemovalChain next;
    public final LocationRequest request;
    public final ListenerHolder listenerHolder;

    public LocationUpdatesCall(FusedLocationProviderClient fusedLocationProviderClient, ListenerRemovalCall listenerRemovalCall, LocationCallback locationCallback, LocationRequest locationRequest, ListenerHolder listenerHolder) {
        this.client = fusedLocationProviderClient;
        this.removalCall = listenerRemovalCall;
        this.callback = locationCallback;
        // The chain built in accept therefore has exactly one link.
        this.next = null;
        this.request = locationRequest;
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        FusedLocationProviderClient fusedLocationProviderClient = this.client;
        ListenerRemovalCall listenerRemovalCall = this.removalCall;
        LocationCallback locationCallback = this.callback;
        LocationRemovalChain locationRemovalChain = this.next;
        LocationRequest locationRequest = this.request;
        ListenerHolder listenerHolder = this.listenerHolder;
        LocationClient locationClient = (LocationClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        // Fails fast with NullPointerException when the call was built without a client, before
        // anything is registered.
        Objects.requireNonNull(fusedLocationProviderClient);
        // On teardown, this chain disables the removal call and removes the callback from the client.
        ClearUpdatesCallback clearUpdatesCallback = new ClearUpdatesCallback(taskCompletionSource, new LocationRemovalChain(fusedLocationProviderClient, listenerRemovalCall, locationCallback, locationRemovalChain));
        // Registration holds the lock on locationClient.listeners, serialising it with other users of that object.
        synchronized (locationClient.listeners) {
            // The task is completed later, when ClearUpdatesCallback.onResult receives the
            // registration status.
            locationClient.listeners.register(locationRequest, listenerHolder, clearUpdatesCallback);
        }
    }
}
