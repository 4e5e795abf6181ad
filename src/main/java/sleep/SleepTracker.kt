/*
 * Registers for sleep classify events with Play services through a hand-built GoogleApi write
 * call, and stores delivered batches as sleep rows. onSleepEvents launches storage on the IO scope
 * under a mutex, so concurrent batches read and update the last sleep one after another.
 */
package sleep

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.loading.LoadingScopes
import app.location.ActivityRecognitionClientBuilder
import app.location.SleepSegmentUpdatesCall
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.SleepClassifyEvent
import com.google.android.gms.location.SleepSegmentRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.SleepClassifyEventEntity
import com.obvivex.db.entity.SleepEntity
import com.obvivex.ui.activity.sleep.SleepReceiver
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import playservices.LocationClient

/**
 * Stores the sleep classify events Play services delivers. Events less than [GAP] after the last
 * sleep's end extend that sleep; later ones start a new sleep. Deliveries are stored one at a time.
 */
object SleepTracker {
    /**
     * Three hours in milliseconds: 3 × 3,600,000 = 10,800,000.
     */
    const val GAP = 3 * 3600_000L
    private val lock = Mutex()
    @Suppress("UNCHECKED_CAST")
    private val API = Api("ActivityRecognition.API", ActivityRecognitionClientBuilder() as Api.AbstractClientBuilder<LocationClient, Api.ApiOptions.NoOptions>, Api.ClientKey())

    /** Asks Play services for sleep events; it sends them to [SleepReceiver]. */
    fun startTracking(context: Context): Task<Void> {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
        // FLAG_MUTABLE lets Play services add the event extras.
        val receiver = PendingIntent.getBroadcast(context, 0, Intent(context, SleepReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        @Suppress("UNCHECKED_CAST")
        val call = SleepSegmentUpdatesCall(ActivityRecognition.getClient(context), receiver, SleepSegmentRequest.getDefaultSleepSegmentRequest()) as RemoteCall<LocationClient, TaskCompletionSource<Void>>
        return object : GoogleApi<Api.ApiOptions.NoOptions>(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS) {}
            .doWrite(TaskApiCall.builder<LocationClient, Void>().run(call).build())
    }

    fun onSleepEvents(events: List<SleepClassifyEvent>) {
        // Empty batches stop here, because minOf and maxOf in store throw on an empty list.
        if (events.isEmpty()) return
        LoadingScopes.ioScope.launch { lock.withLock { store(events) } }
    }

    suspend fun store(events: List<SleepClassifyEvent>) {
        val dao = SQLDatabase.getDatabase().getSleepDao()
        val first = events.minOf { it.timestampMillis }
        val last = events.maxOf { it.timestampMillis }
        // Example: the last sleep ended at 23:00 and the batch starts at 01:30. The 2.5 h gap is
        // under 3 h, so the batch joins that sleep. A batch starting before the end gives a
        // negative gap and joins too.
        val current = dao.queryLast()?.takeIf { first - it.endTime < GAP }
        val sleepId = if (current != null) {
            // maxOf keeps the end from moving backward when the batch is older than the recorded
            // end.
            dao.updateEnd(current.id, maxOf(current.endTime, last))
            current.id
        } else {
            // A new sleep spans the batch's first to last timestamp. The value insert returns
            // becomes the sleep id for the events.
            dao.insert(SleepEntity(first, last, false))
        }
        dao.insertEvents(events.map { SleepClassifyEventEntity(sleepId, it.confidence, it.light, it.motion, it.timestampMillis) })
    }
}
