package heartrate

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.obvivex.db.SQLDatabase
import com.obvivex.ui.activity.heartrate.HeartRateActivity
import com.obvivex.ui.activity.heartrate.HeartRateGuidActivity
import com.obvivex.ui.activity.heartrate.HeartRateRecordDetailsActivity
import com.obvivex.ui.activity.result.HeartRateResultActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HeartRateJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun clear() {
        System.clearProperty("camera.pulse")
    }

    @Test
    fun measuringFindsThePulseAndOpensANewRecord() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        System.setProperty("camera.pulse", "75")
        val activity = Robolectric.buildActivity(HeartRateActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HeartRateRecordDetailsActivity::class.java.name, next.component?.className)
        assertTrue(next.getIntExtra("extra_key_bpm_value", 0) in 73..77)
    }

    @Test
    fun withoutTheCameraTheGuideComesFirst() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        HeartRateActivity.start(host, HeartRateActivity.Source.LIST)
        assertEquals(HeartRateGuidActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }

    @Test
    fun savingANewRecordStoresItAndOpensTheResult() {
        val intent = Intent(app, HeartRateRecordDetailsActivity::class.java)
            .putExtra("extra_key_bpm_value", 82).putExtra("extra_key_hrv_value", 31.5)
        val activity = Robolectric.buildActivity(HeartRateRecordDetailsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.tvSave.performClick()
        var started: Intent? = null
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
            if (started != null) break
            Thread.sleep(100)
        }
        assertEquals(HeartRateResultActivity::class.java.name, started?.component?.className)
        val saved = runBlocking { SQLDatabase.getDatabase().getHeartRateDao().queryAllEffective() }.single()
        assertEquals(82, saved.bmpValue)
        assertEquals(31.5f, saved.hrv)
    }
}
