package heartrate

import camera.BackCamera
import com.obvivex.ui.activity.heartrate.HeartRateAnalyzer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HeartRateRulesTest {

    @After
    fun clear() {
        System.clearProperty("camera.pulse")
    }

    private fun measure(seconds: Long): HeartRateAnalyzer {
        val analyzer = HeartRateAnalyzer()
        val camera = BackCamera()
        camera.open { data, w, h, t -> analyzer.addFrame(data, w, h, t) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        camera.close()
        return analyzer
    }

    @Test
    fun bpmIsFoundInTheFingerFrames() {
        System.setProperty("camera.pulse", "72")
        val analyzer = measure(8)
        assertTrue(analyzer.bpm() in 70..74)
    }

    @Test
    fun noFingerGivesNoBpm() {
        assertEquals(0, measure(8).bpm())
    }
}
