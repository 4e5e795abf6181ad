/*
 * Checks that BloodPressureJudge grades a reading by whichever of systolic and diastolic lands in
 * the higher band. Low is given only when neither value is raised, and the pulse and time fields
 * of every entity are fixed.
 */
package measure

import com.obvivex.db.entity.BloodPressureEntity
import measure.BloodPressureJudge.Level
import org.junit.Assert.assertEquals
import org.junit.Test

class BloodPressureJudgeTest {
    private fun level(systolic: Int, diastolic: Int) =
        BloodPressureJudge.judge(BloodPressureEntity(1L, 0L, systolic, diastolic, 70, 0L)).first

    @Test
    fun theHigherOfSystolicAndDiastolicDecidesAndLowOnlyWhenNeitherIsRaised() {
        // For example, 118/80 is Stage1 on the diastolic alone, and 135/55 is Stage1 because the
        // raised systolic outweighs the low diastolic.
        assertEquals(
            listOf(Level.Low, Level.Normal, Level.Elevated, Level.Stage1, Level.Stage1, Level.Stage2, Level.Crisis, Level.Stage1),
            listOf(level(85, 55), level(119, 79), level(120, 79), level(130, 70), level(118, 80), level(125, 90), level(150, 120), level(135, 55))
        )
    }
}
