package tb

import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.db.SQLDatabase
import com.tencent.mmkv.MMKV
import measure.MeasureStatistics
import kotlin.math.roundToInt

/**
 * Blood-glucose rules in one place: the display unit (saved in MMKV), mg/dL and mmol/L
 * conversion, the meal statuses and the level of a reading. Records store mmol/L.
 */
object BloodGlucoseLevels {
    private const val KEY_UNIT = "key_blood_glucose_unit"
    const val MG_PER_MMOL = 18f

    private var unit: GlucoseUnit? = null

    enum class GlucoseUnit(val strId: Int, val unitName: String) {
        MMOL_L(R.string.App_Unit_mmol, "mmol/L"),
        MG_DL(R.string.App_Unit_mgdl, "mg/dL")
    }

    /** Level of a reading, lowest first; levelIndex is the segment on the result bar. */
    enum class BloodGlucoseResult(
        val color: Int, val nameRes: Int, val title: Int, val articleContent: List<Int>, val tag: String
    ) {
        Low(0xFF5597FB.toInt(), R.string.App_low1, R.string.App_Result_Low_Title,
            listOf(R.string.App_Result_Low_Content1, R.string.App_Result_Low_Content2), "low"),
        Normal(0xFF2EB87E.toInt(), R.string.App_normal, R.string.App_Result_Normal_Title,
            listOf(R.string.App_Result_Normal_Content1, R.string.App_Result_Normal_Content2), "normal"),
        PreDiabetes(0xFFFF9F2E.toInt(), R.string.App_PreDiabetes, R.string.App_Result_Pre_Title,
            listOf(R.string.App_Result_Pre_Content1, R.string.App_Result_Pre_Content2), "pre"),
        Diabetes(0xFFF0454F.toInt(), R.string.App_Diabetes, R.string.App_Result_Diabetes_Title,
            listOf(R.string.App_Result_Diabetes_Content1, R.string.App_Result_Diabetes_Content2), "diabetes");

        val levelIndex get() = ordinal
        val labelRes get() = nameRes
        val label get() = nameRes
    }

    /** Meal status of a reading; bounds are the mmol/L lower limits of Normal, PreDiabetes and Diabetes. */
    enum class BloodGlucoseStatus(val code: Int, val nameRes: Int, private val bounds: FloatArray) {
        BeforeMeal(1, R.string.App_before_meal, floatArrayOf(3.9f, 5.6f, 7.0f)),
        AfterMeal(2, R.string.App_after_meal, floatArrayOf(3.9f, 7.8f, 11.1f)),
        Fasting(3, R.string.App_fasting, floatArrayOf(3.9f, 5.6f, 7.0f)),
        BeforeSleep(4, R.string.App_before_sleep, floatArrayOf(3.9f, 7.8f, 11.1f));

        val value get() = code
        val label get() = code
        val statusCode get() = code
        val strId get() = nameRes
        val labelRes get() = nameRes

        fun levelOf(mmol: Float) = BloodGlucoseResult.values()[bounds.count { mmol >= it }]
    }

    class ResultInfo(val status: BloodGlucoseStatus, val level: BloodGlucoseResult) {
        val result get() = level
    }

    val levelColors: List<Int> get() = BloodGlucoseResult.values().map { it.color }

    fun init() {
        unit = null
        getUnit()
    }

    fun getUnit(): GlucoseUnit = unit ?: GlucoseUnit.values()
        .getOrElse(MMKV.defaultMMKV().decodeInt(KEY_UNIT, 0)) { GlucoseUnit.MMOL_L }.also { unit = it }

    fun currentUnit() = getUnit()

    fun saveUnit(glucoseUnit: GlucoseUnit) {
        unit = glucoseUnit
        MMKV.defaultMMKV().encode(KEY_UNIT, glucoseUnit.ordinal)
    }

    /** A stored mmol/L value in [unit] (the saved unit when null), rounded to one decimal. */
    fun convertValue(mmol: Float, unit: GlucoseUnit?): Pair<Float, GlucoseUnit> {
        val target = unit ?: getUnit()
        val value = if (target == GlucoseUnit.MG_DL) mmol * MG_PER_MMOL else mmol
        return Pair((value * 10).roundToInt() / 10f, target)
    }

    /** A value typed in [unit], as mmol/L for storage. */
    fun toMmol(value: Float, unit: GlucoseUnit) = if (unit == GlucoseUnit.MG_DL) value / MG_PER_MMOL else value

    fun judge(status: BloodGlucoseStatus, mmol: Float) = ResultInfo(status, status.levelOf(mmol))

    fun judge(status: Int, mmol: Float): ResultInfo? =
        BloodGlucoseStatus.values().firstOrNull { it.code == status }?.let { judge(it, mmol) }

    fun judgeLevel(status: Int, mmol: Float) = judge(status, mmol)

    fun getResult(status: Int, mmol: Float) = judge(status, mmol) ?: judge(BloodGlucoseStatus.BeforeMeal, mmol)

    /** Counts of the stored readings by level: high is PreDiabetes and Diabetes. */
    suspend fun queryIndexData(updateTime: Boolean): MeasureStatistics {
        val levels = SQLDatabase.getDatabase().getBloodGlucoseDao().queryAllEffective()
            .filterNotNull().map { getResult(it.bloodGlucoseStatus, it.bloodGlucoseValue).level }
        val low = levels.count { it == BloodGlucoseResult.Low }
        val normal = levels.count { it == BloodGlucoseResult.Normal }
        return MeasureStatistics(levels.size, levels.size - low - normal, normal, low)
    }
}
