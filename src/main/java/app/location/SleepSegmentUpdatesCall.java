/*
 * Asks the location service to deliver sleep-segment updates to a PendingIntent. accept runs with
 * the connected LocationClient and calls the service's requestSleepSegmentUpdates with the stored
 * intent and request. A StatusTaskCallback then completes the caller's task from the returned
 * status.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import playservices.LocationClient;

public final class SleepSegmentUpdatesCall implements RemoteCall {
    public final ActivityRecognitionClient client;
    public final PendingIntent pendingIntent;
    public final SleepSegmentRequest request;

    public SleepSegmentUpdatesCall(ActivityRecognitionClient activityRecognitionClient, PendingIntent pendingIntent, SleepSegmentRequest sleepSegmentRequest) {
        this.client = activityRecognitionClient;
        this.pendingIntent = pendingIntent;
        this.request = sleepSegmentRequest;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        PendingIntent pendingIntent = this.pendingIntent;
        SleepSegmentRequest sleepSegmentRequest = this.request;
        // The client must be a LocationClient, or the cast throws ClassCastException.
        LocationClient gmsClient = (LocationClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        // The task is completed only when the service answers. A RemoteException from the service
        // call propagates out of accept.
        StatusTaskCallback statusTaskCallback = new StatusTaskCallback(taskCompletionSource);
        gmsClient.getService().requestSleepSegmentUpdates(pendingIntent, sleepSegmentRequest, statusTaskCallback);
    }
}
