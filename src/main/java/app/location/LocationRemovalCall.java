/*
 * Removes a location listener through the service. accept looks up the listener's key in the
 * holder and asks the LocationClient to drop it. A RemovalResultCallback then completes the task
 * with true or an exception. The shared enabled flag is cleared by LocationRemovalChain or
 * ClearUpdatesCallback, and after that the call does nothing.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import playservices.LocationClient;

public final class LocationRemovalCall extends ListenerRemovalCall {
    public final FusedLocationProviderClient client;
    public final ListenerHolder listenerHolder;

    public LocationRemovalCall(FusedLocationProviderClient fusedLocationProviderClient, ListenerHolder listenerHolder) {
        this.client = fusedLocationProviderClient;
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void accept(LocationClient obj, TaskCompletionSource<Boolean> obj2) throws RemoteException {
        LocationClient locationClient = obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        // When disabled, no request is sent and the task is not touched here.
        if (this.enabled) {
            RemovalResultCallback removalResultCallback = new RemovalResultCallback(taskCompletionSource);
            try {
                ListenerHolder.ListenerKey listenerKey = this.listenerHolder.getListenerKey();
                // With no key, no removal request is sent and the task is left as is.
                if (listenerKey != null) {
                    locationClient.removeLocationUpdates(listenerKey, removalResultCallback);
                }
            } catch (RuntimeException e) {
                // trySetException leaves a task that has already completed unchanged instead of
                // throwing.
                taskCompletionSource.trySetException(e);
            }
        }
    }
}
