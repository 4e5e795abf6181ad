// Stand-in for the location service inside the Play services app (the host that play-services-location
// talks to). It keeps the PendingIntents that asked for sleep events and, when the phone has sleep
// readings (deliverSleepEvents), sends them to each one as Play services does: the events as
// SafeParcelable bytes under EXTRA_SLEEP_CLASSIFY_RESULT, which SleepClassifyEvent.extractEvents reads.
package playservices;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.SleepClassifyEvent;
import com.google.android.gms.location.SleepSegmentRequest;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class LocationService {
    public static final LocationService INSTANCE = new LocationService();
    private final Set<PendingIntent> sleepReceivers = new LinkedHashSet<>();

    public synchronized void requestSleepSegmentUpdates(PendingIntent pendingIntent, SleepSegmentRequest request, IStatusCallback callback) throws RemoteException {
        sleepReceivers.add(pendingIntent);
        callback.onResult(Status.RESULT_SUCCESS);
    }

    /** The host side: hands the phone's sleep readings to every registered PendingIntent; returns how many took them. */
    public synchronized int deliverSleepEvents(Context context, List<SleepClassifyEvent> events) {
        Intent intent = new Intent();
        SafeParcelableSerializer.serializeIterableToIntentExtra(events, intent, "com.google.android.location.internal.EXTRA_SLEEP_CLASSIFY_RESULT");
        for (PendingIntent receiver : new ArrayList<>(sleepReceivers)) {
            try {
                receiver.send(context, 0, intent);
            } catch (PendingIntent.CanceledException e) {
                sleepReceivers.remove(receiver);
            }
        }
        return sleepReceivers.size();
    }
}
