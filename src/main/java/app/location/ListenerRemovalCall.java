package app.location;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import playservices.LocationClient;

/**
 * Removal calls run on the location client and report a Boolean through their task.
 */
public abstract class ListenerRemovalCall implements RemoteCall<LocationClient, TaskCompletionSource<Boolean>> {
    // Cleared once updates are removed, so a later removal call does nothing.
    public boolean enabled = true;
}
