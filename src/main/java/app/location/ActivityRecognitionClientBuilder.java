/*
 * Builds the activity-recognition API client: a new LocationClient tagged "activity_recognition",
 * wired to the given looper and connection callbacks.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import playservices.LocationClient;

public final class ActivityRecognitionClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options must be a NoOptions instance, or this cast throws ClassCastException before
        // any client is made.
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) obj;
        // Uses the default settings (a new GoogleApiClient.Builder's), not the clientSettings passed in.
        return new LocationClient(context, looper, connectionCallbacks, onConnectionFailedListener, "activity_recognition", ClientSettings.createDefault(context));
    }
}
