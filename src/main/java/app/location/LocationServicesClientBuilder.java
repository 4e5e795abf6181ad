/*
 * Builds the location-services API client: a new LocationClient tagged "locationServices" that
 * keeps the ClientSettings it is given, unlike the activity-recognition builder.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import playservices.LocationClient;

public final class LocationServicesClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Any options type other than NoOptions makes this cast throw ClassCastException.
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) obj;
        return new LocationClient(context, looper, connectionCallbacks, onConnectionFailedListener, "locationServices", clientSettings);
    }
}
