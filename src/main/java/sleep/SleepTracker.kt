package sleep

import app.loading.LoadingScopes
import com.google.android.gms.location.SleepClassifyEvent
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.SleepClassifyEventEntity
import com.obvivex.db.entity.SleepEntity
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Stores the sleep classify events Play services delivers. Events less than [GAP] after the last
 * sleep's end extend that sleep; later ones start a new sleep. Deliveries are stored one at a time.
 */
object SleepTracker {
    const val GAP = 3 * 3600_000L
    private val lock = Mutex()

    fun onSleepEvents(events: List<SleepClassifyEvent>) {
        if (events.isEmpty()) return
        LoadingScopes.ioScope.launch { lock.withLock { store(events) } }
    }

    suspend fun store(events: List<SleepClassifyEvent>) {
        val dao = SQLDatabase.getDatabase().getSleepDao()
        val first = events.minOf { it.timestampMillis }
        val last = events.maxOf { it.timestampMillis }
        val current = dao.queryLast()?.takeIf { first - it.endTime < GAP }
        val sleepId = if (current != null) {
            dao.updateEnd(current.id, maxOf(current.endTime, last))
            current.id
        } else {
            dao.insert(SleepEntity(first, last, false))
        }
        dao.insertEvents(events.map { SleepClassifyEventEntity(sleepId, it.confidence, it.light, it.motion, it.timestampMillis) })
    }
}
