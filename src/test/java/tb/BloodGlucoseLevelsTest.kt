/*
 * Checks BloodGlucoseLevels: grading of mmol/L values by meal status, and the saved display unit
 * with conversion between mmol/L and mg/dL.
 */
package tb

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tb.BloodGlucoseLevels.BloodGlucoseResult.Diabetes
import tb.BloodGlucoseLevels.BloodGlucoseResult.Low
import tb.BloodGlucoseLevels.BloodGlucoseResult.Normal
import tb.BloodGlucoseLevels.BloodGlucoseResult.PreDiabetes
import tb.BloodGlucoseLevels.BloodGlucoseStatus.AfterMeal
import tb.BloodGlucoseLevels.BloodGlucoseStatus.BeforeMeal
import tb.BloodGlucoseLevels.GlucoseUnit.MG_DL
import tb.BloodGlucoseLevels.GlucoseUnit.MMOL_L

@RunWith(RobolectricTestRunner::class)
class BloodGlucoseLevelsTest {

    @Test
    fun levelsDependOnTheMealStatusWithLowerBoundsInclusive() {
        // Before a meal, 3.8 is Low, 3.9 and 5.5 are Normal, 5.6 is PreDiabetes and 7.0 is
        // Diabetes, so each lower bound belongs to the higher level.
        assertEquals(listOf(Low, Normal, Normal, PreDiabetes, Diabetes),
            listOf(3.8f, 3.9f, 5.5f, 5.6f, 7.0f).map { BloodGlucoseLevels.judge(BeforeMeal, it).level })
        // After a meal the bounds are higher: 7.0 is still Normal, PreDiabetes starts at 7.8 and
        // Diabetes at 11.1.
        assertEquals(listOf(Normal, PreDiabetes, Diabetes),
            listOf(7.0f, 7.8f, 11.1f).map { BloodGlucoseLevels.judge(AfterMeal, it).level })
        // Status code 99 matches no status: judgeLevel gives null, while getResult falls back to
        // BeforeMeal.
        assertNull(BloodGlucoseLevels.judgeLevel(99, 5f))
        assertEquals(BeforeMeal, BloodGlucoseLevels.getResult(99, 5f).status)
    }

    @Test
    fun unitIsSavedAndValuesConvertBothWays() {
        BloodGlucoseLevels.saveUnit(MG_DL)
        // init runs after saveUnit so that getUnit returns the unit that was just saved.
        BloodGlucoseLevels.init()
        assertEquals(MG_DL, BloodGlucoseLevels.getUnit())
        // A null target uses the saved unit, turning 5.55 mmol/L into 99.9 mg/dL (×18). With
        // MMOL_L the same value comes back rounded to one decimal, 5.6.
        assertEquals(Pair(99.9f, MG_DL), BloodGlucoseLevels.convertValue(5.55f, null))
        assertEquals(Pair(5.6f, MMOL_L), BloodGlucoseLevels.convertValue(5.55f, MMOL_L))
        // 90 mg/dL ÷ 18 gives 5 mmol/L within 1e-4, while a value already in mmol/L comes back
        // unchanged.
        assertEquals(5f, BloodGlucoseLevels.toMmol(90f, MG_DL), 1e-4f)
        assertEquals(5f, BloodGlucoseLevels.toMmol(5f, MMOL_L), 0f)
        // Restores MMOL_L so the saved unit does not carry into other tests.
        BloodGlucoseLevels.saveUnit(MMOL_L)
    }
}
