package tb

import androidx.annotation.StringRes
import sample.createSampleHeartRates
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.db.SQLDatabase
import measure.MeasureStatistics

/**
 * Heart-rate levels: at rest (sitting, standing, laying) a reading is low, normal or high; in
 * activity (walk, running, swim, jump) it falls in one of four exercise zones.
 */
object HeartRateLevels {

    enum class HeartRateStatus(val statusCode: Int, @StringRes val labelRes: Int) {
        SITTING(1, R.string.App_sitting), STANDING(2, R.string.App_standing), LAYING(3, R.string.App_laying),
        WALK(4, R.string.App_walk), RUNNING(5, R.string.App_running), SWIM(6, R.string.App_swim), JUMP(7, R.string.App_jump);

        val bmpStatus get() = statusCode
        val value get() = statusCode
        val strId get() = labelRes
        val stringRes get() = labelRes
        val isResting get() = ordinal <= LAYING.ordinal
    }

    /** [grade] places the level in the index chart: -1 low, 0 normal, 1 high. */
    enum class HeartRateResult(
        val type: String, val levelIndex: Int, val range: Pair<Int, Int>, val color: Int, val grade: Int,
        @StringRes val titleRes: Int, @StringRes val messageHeadline: Int, val articleContent: List<Int>,
    ) {
        LOW("low", 0, 40 to 59, 0xFF3D8BFF.toInt(), -1, R.string.App_HR_Low, R.string.App_HR_Low_Title,
            listOf(R.string.App_HR_Low_Article1, R.string.App_HR_Low_Article2)),
        NORMAL("nor", 1, 60 to 100, 0xFF18AC00.toInt(), 0, R.string.App_normal, R.string.App_HR_Normal_Title,
            listOf(R.string.App_HR_Normal_Article1, R.string.App_HR_Normal_Article2)),
        HIGH("high", 2, 101 to 220, 0xFFE53935.toInt(), 1, R.string.App_HR_High, R.string.App_HR_High_Title,
            listOf(R.string.App_HR_High_Article1, R.string.App_HR_High_Article2)),
        EXERCISE("warm", 0, 40 to 114, 0xFF26C6DA.toInt(), -1, R.string.App_HR_Warm, R.string.App_HR_Warm_Title,
            listOf(R.string.App_HR_Warm_Article1, R.string.App_HR_Warm_Article2)),
        GOLD("sport_gold", 1, 115 to 133, 0xFF18AC00.toInt(), 0, R.string.App_HR_Gold, R.string.App_HR_Gold_Title,
            listOf(R.string.App_HR_Gold_Article1, R.string.App_HR_Gold_Article2)),
        HIGH_STRENGTH("high_strength", 2, 134 to 162, 0xFFFF9800.toInt(), 1, R.string.App_HR_Strength,
            R.string.App_HR_Strength_Title, listOf(R.string.App_HR_Strength_Article1, R.string.App_HR_Strength_Article2)),
        EXTREME_STRENGTH("extreme_strength", 3, 163 to 220, 0xFFE53935.toInt(), 1, R.string.App_HR_Extreme,
            R.string.App_HR_Extreme_Title, listOf(R.string.App_HR_Extreme_Article1, R.string.App_HR_Extreme_Article2));

        val labelRes get() = titleRes
        val text get() = titleRes
        val textColor get() = color
    }

    val lowGroupColors = listOf(HeartRateResult.LOW, HeartRateResult.NORMAL, HeartRateResult.HIGH).map { it.color }
    val highGroupColors = listOf(HeartRateResult.EXERCISE, HeartRateResult.GOLD, HeartRateResult.HIGH_STRENGTH,
        HeartRateResult.EXTREME_STRENGTH).map { it.color }

    private fun resultsFor(status: HeartRateStatus) =
        HeartRateResult.values().filter { (it.ordinal <= HeartRateResult.HIGH.ordinal) == status.isResting }

    /** The ranges of the levels for [status], lowest first. */
    fun levelBounds(status: HeartRateStatus): List<Pair<Int, Int>> = resultsFor(status).map { it.range }

    fun levelsFor(status: HeartRateStatus) = levelBounds(status)

    /** Below the first range counts as the first level, above the last as the last. */
    fun judge(status: HeartRateStatus, bpm: Int, bounds: List<Pair<Int, Int>>): HeartRateResult {
        val index = bounds.indexOfFirst { bpm <= it.second }
        return resultsFor(status)[if (index < 0) bounds.size - 1 else index]
    }

    fun highlight(status: HeartRateStatus, bpm: Int, bounds: List<Pair<Int, Int>>) = judge(status, bpm, bounds)

    /** Null for a status code that no posture has. */
    fun judge(statusCode: Int, bpm: Int): HeartRateResult? =
        HeartRateStatus.values().firstOrNull { it.statusCode == statusCode }?.let { judge(it, bpm, levelBounds(it)) }

    fun levelOf(statusCode: Int, bpm: Int) = judge(statusCode, bpm)

    /** Counts the saved records by grade; [sample] counts the sample records shown under the lock. */
    suspend fun loadIndexData(sample: Boolean): MeasureStatistics {
        val records = if (sample) createSampleHeartRates()
        else SQLDatabase.getDatabase().getHeartRateDao().queryAllEffective()
        val grades = records.mapNotNull { judge(it.bmpStatus, it.bmpValue)?.grade }
        return MeasureStatistics(grades.size, grades.count { it > 0 }, grades.count { it == 0 }, grades.count { it < 0 })
    }
}
