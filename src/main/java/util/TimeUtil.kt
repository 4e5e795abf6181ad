package util

/** The clock, and ids for new records taken from it (never the same id twice in a run). */
object TimeUtil {
    private var lastId = 0L

    fun now(): Long = System.currentTimeMillis()

    @Synchronized
    fun generateId(): Long {
        lastId = maxOf(now(), lastId + 1)
        return lastId
    }

    fun newId(): Long = generateId()
}
