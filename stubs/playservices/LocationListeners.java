// Stand-in for the fused-location listener registry of Play services' location client (see
// LocationClient): listeners are kept by their ListenerHolder key; each registration and removal
// reports its Status to the callback, and a removed registration is torn down.
package playservices;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.Map;

public final class LocationListeners {
    private final Map<ListenerHolder.ListenerKey<?>, FusedLocationCallback> registered = new HashMap<>();

    public void register(LocationRequest request, ListenerHolder<?> holder, FusedLocationCallback callback) throws RemoteException {
        synchronized (this) {
            registered.put(holder.getListenerKey(), callback);
        }
        callback.onResult(new FusedLocationResult(Status.RESULT_SUCCESS));
    }

    public void remove(ListenerHolder.ListenerKey<?> key, FusedLocationCallback callback) throws RemoteException {
        FusedLocationCallback removed;
        synchronized (this) {
            removed = registered.remove(key);
        }
        if (removed != null) removed.onTeardown();
        callback.onResult(new FusedLocationResult(Status.RESULT_SUCCESS));
    }
}
