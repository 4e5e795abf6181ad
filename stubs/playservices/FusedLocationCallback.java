// Stand-in for the callback through which Play services' location service answers a fused-location
// registration or removal (onResult) and ends a registration (onTeardown).
package playservices;

import android.os.RemoteException;

public abstract class FusedLocationCallback {
    public abstract void onResult(FusedLocationResult result) throws RemoteException;

    public abstract void onTeardown();
}
