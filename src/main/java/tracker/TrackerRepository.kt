package tracker

import com.obvivex.db.SQLDatabase

object TrackerRepository {
    class HeadData(val recordCount: Int)

    /** The heart-rate, pressure and sugar readings in effect, counted each, and their total. */
    suspend fun loadHeadData(): Pair<List<Int>, HeadData> {
        val db = SQLDatabase.getDatabase()
        val counts = listOf(
            db.getHeartRateDao().queryAllEffective().size,
            db.getBloodPressureDao().queryAllEffective().size,
            db.getBloodGlucoseDao().queryAllEffective().size
        )
        return Pair(counts, HeadData(counts.sum()))
    }
}
