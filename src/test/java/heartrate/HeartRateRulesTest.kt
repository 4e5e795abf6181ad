/*
 * Checks heart-rate measurement and grading under Robolectric. BackCamera frames are passed to
 * HeartRateAnalyzer.addFrame while the main looper's clock is advanced by the measuring time. A
 * table grades a bpm by posture, and saved records are counted by grade from the database. Any
 * camera.pulse system property a test sets is cleared after each test, so it cannot carry into the
 * next.
 */
package heartrate

import camera.BackCamera
import com.obvivex.ui.activity.heartrate.HeartRateAnalyzer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import tb.HeartRateLevels
import tb.HeartRateLevels.HeartRateResult
import tb.HeartRateLevels.HeartRateStatus
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HeartRateRulesTest {

    @After
    fun clear() {
        // Clears the pulse setting after every test, so a test that never sets it, such as
        // noFingerGivesNoBpm, starts without one whatever ran before.
        System.clearProperty("camera.pulse")
    }

    private fun measure(seconds: Long): HeartRateAnalyzer {
        val analyzer = HeartRateAnalyzer()
        val camera = BackCamera()
        camera.open { data, w, h, t -> analyzer.addFrame(data, w, h, t) }
        // Robolectric's main looper runs posted work only when told to; idleFor moves its clock
        // ahead by the given seconds and runs what falls due in that span, and only then is the
        // camera closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        camera.close()
        return analyzer
    }

    @Test
    fun bpmIsFoundInTheFingerFrames() {
        System.setProperty("camera.pulse", "72")
        val analyzer = measure(8)
        // The check allows 72 ± 2 rather than an exact match.
        assertTrue(analyzer.bpm() in 70..74)
    }

    @Test
    fun noFingerGivesNoBpm() {
        assertEquals(0, measure(8).bpm())
    }

    @Test
    fun levelsFollowPostureAndBounds() {
        // Each case grades with the bounds that levelBounds returns for the same status.
        fun judge(s: HeartRateStatus, bpm: Int) = HeartRateLevels.judge(s, bpm, HeartRateLevels.levelBounds(s))
        assertEquals(HeartRateResult.LOW, judge(HeartRateStatus.SITTING, 59))
        assertEquals(HeartRateResult.NORMAL, judge(HeartRateStatus.LAYING, 60))
        assertEquals(HeartRateResult.NORMAL, judge(HeartRateStatus.STANDING, 100))
        assertEquals(HeartRateResult.HIGH, judge(HeartRateStatus.SITTING, 250))
        assertEquals(HeartRateResult.EXERCISE, judge(HeartRateStatus.WALK, 30))
        assertEquals(HeartRateResult.GOLD, judge(HeartRateStatus.RUNNING, 115))
        assertEquals(HeartRateResult.EXTREME_STRENGTH, judge(HeartRateStatus.JUMP, 200))
        // The Int overload takes a status code: code 6 with 150 gives HIGH_STRENGTH, and code 9
        // gives null instead of a default level.
        assertEquals(HeartRateResult.HIGH_STRENGTH, HeartRateLevels.judge(6, 150))
        assertNull(HeartRateLevels.judge(9, 80))
    }

    @Test
    fun indexCountsTheSavedRecordsByGrade() = kotlinx.coroutines.runBlocking {
        com.obvivex.db.SQLDatabase.databaseName = ""
        val dao = com.obvivex.db.SQLDatabase.getDatabase().getHeartRateDao()
        dao.insertOrUpdate(com.obvivex.db.entity.HeartRateEntity(1, 0, 50, 1, 1L))
        dao.insertOrUpdate(com.obvivex.db.entity.HeartRateEntity(2, 0, 70, 2, 2L))
        dao.insertOrUpdate(com.obvivex.db.entity.HeartRateEntity(3, 0, 170, 5, 3L))
        dao.insertOrUpdate(com.obvivex.db.entity.HeartRateEntity(4, 0, 70, 2, 4L, delStatus = 0))
        // Only records 1 to 3 are counted: 3 in all and one in each grade, with bpm 50, 70 and
        // 170. Record 4 carries delStatus = 0 and is left out, even though its bpm of 70 matches
        // record 2.
        assertEquals(measure.MeasureStatistics(3, 1, 1, 1), HeartRateLevels.loadIndexData(false))
        // With the flag true the total is 7 rather than 3 for the same rows.
        assertEquals(7, HeartRateLevels.loadIndexData(true).total)
    }
}
