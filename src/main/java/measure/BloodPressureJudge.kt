package measure

import android.content.Context
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.BloodPressureEntity

/**
 * Blood-pressure levels: a reading's level is the highest one its systolic or diastolic value
 * reaches (low only when neither is raised). minValue..maxValue is the level's span on the result
 * bar (0 to 100).
 */
object BloodPressureJudge {

    enum class Level(val minValue: Int, val maxValue: Int, val color: Int, val nameRes: Int) {
        Low(0, 10, 0xFF5597FB.toInt(), R.string.App_BP_Low),
        Normal(10, 30, 0xFF2EB87E.toInt(), R.string.App_BP_Normal),
        Elevated(30, 50, 0xFFFFC83D.toInt(), R.string.App_BP_Elevated),
        Stage1(50, 70, 0xFFFF9F2E.toInt(), R.string.App_BP_Stage1),
        Stage2(70, 90, 0xFFF0454F.toInt(), R.string.App_BP_Stage2),
        Crisis(90, 100, 0xFFA3132B.toInt(), R.string.App_BP_Crisis)
    }

    val levelColors: Map<Level, Int> = Level.values().associateWith { it.color }

    /** Title and explanatory pages of each level. */
    val scienceTexts: Map<Level, Pair<Int, List<Int>>> = mapOf(
        Level.Low to Pair(R.string.App_BP_Low_Title, listOf(R.string.App_BP_Low_Content1, R.string.App_BP_Low_Content2)),
        Level.Normal to Pair(R.string.App_BP_Normal_Title, listOf(R.string.App_BP_Normal_Content1, R.string.App_BP_Normal_Content2)),
        Level.Elevated to Pair(R.string.App_BP_Elevated_Title, listOf(R.string.App_BP_Elevated_Content1, R.string.App_BP_Elevated_Content2)),
        Level.Stage1 to Pair(R.string.App_BP_High_Title, listOf(R.string.App_BP_High_Content1, R.string.App_BP_High_Content2)),
        Level.Stage2 to Pair(R.string.App_BP_High_Title, listOf(R.string.App_BP_High_Content1, R.string.App_BP_High_Content2)),
        Level.Crisis to Pair(R.string.App_BP_Crisis_Title, listOf(R.string.App_BP_Crisis_Content1, R.string.App_BP_Crisis_Content2))
    )

    /** The level of [entity] and its name. */
    fun judge(entity: BloodPressureEntity): Pair<Level, Int> {
        val s = entity.contract
        val d = entity.diastole
        val level = when {
            s >= 180 || d >= 120 -> Level.Crisis
            s >= 140 || d >= 90 -> Level.Stage2
            s >= 130 || d >= 80 -> Level.Stage1
            s >= 120 -> Level.Elevated
            s < 90 || d < 60 -> Level.Low
            else -> Level.Normal
        }
        return Pair(level, level.nameRes)
    }

    fun describe(context: Context, level: Level): String = context.getString(level.nameRes)

    fun getLevelColor(context: Context, level: Level): Int = level.color

    /** Counts of the stored readings: high is any level above Normal. */
    suspend fun queryIndexData(unlocked: Boolean): MeasureStatistics {
        val levels = SQLDatabase.getDatabase().getBloodPressureDao().queryAllEffective().map { judge(it).first }
        val low = levels.count { it == Level.Low }
        val normal = levels.count { it == Level.Normal }
        return MeasureStatistics(levels.size, levels.size - low - normal, normal, low)
    }
}
