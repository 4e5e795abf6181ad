package app.location;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Removal calls run on the location client and report a Boolean through their task.
 */
public abstract class ListenerRemovalCall implements RemoteCall<zzaz, TaskCompletionSource<Boolean>> {
    // Cleared once updates are removed, so a later removal call does nothing.
    public boolean enabled = true;
}
