// Stand-in for Play services' location client (the GMS client of older play-services-location that
// app/location's calls are written against; 21.0.1 keeps no such class). It stands for the connection
// to the Play services app, the host: connecting succeeds at once and the service is the host's
// in-process LocationService.
package playservices;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public class LocationClient implements Api.Client {
    /** The fused-location listeners registered through this client. */
    public final LocationListeners listeners = new LocationListeners();
    private final GoogleApiClient.ConnectionCallbacks callbacks;
    private final String name;
    private boolean connected;

    /**
     * The context, looper, failure listener and client settings are ignored here, so no callback
     * is posted to a looper and a failed connection is never reported.
     */
    public LocationClient(Context context, Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                          GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener, String name, ClientSettings clientSettings) {
        this.callbacks = connectionCallbacks;
        this.name = name;
    }

    public LocationService getService() {
        return LocationService.INSTANCE;
    }

    public void removeLocationUpdates(ListenerHolder.ListenerKey<?> key, FusedLocationCallback callback) throws android.os.RemoteException {
        listeners.remove(key, callback);
    }

    @Override public void connect(BaseGmsClient.ConnectionProgressReportCallbacks progress) {
        connected = true;
        progress.onReportServiceBinding(com.google.android.gms.common.ConnectionResult.RESULT_SUCCESS);
        if (callbacks != null) callbacks.onConnected(null);
    }
    @Override public void disconnect() { connected = false; }
    @Override public void disconnect(String reason) { connected = false; }
    @Override public boolean isConnected() { return connected; }
    @Override public boolean isConnecting() { return false; }
    /**
     * A real Play services client returns true here; this stub returns false and asks for no
     * minimum APK version.
     */
    @Override public boolean requiresGooglePlayServices() { return false; }
    @Override public boolean requiresSignIn() { return false; }
    @Override public boolean requiresAccount() { return false; }
    @Override public boolean providesSignIn() { return false; }
    @Override public int getMinApkVersion() { return 0; }
    @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
    @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
    @Override public String getEndpointPackageName() { return name; }
    @Override public String getLastDisconnectMessage() { return null; }
    @Override public Intent getSignInIntent() { return null; }
    @Override public IBinder getServiceBrokerBinder() { return null; }
    @Override public Set<Scope> getScopesForConnectionlessNonSignIn() { return Collections.emptySet(); }
    @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) { }
    @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks signOutCallbacks) { }
    @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
}
