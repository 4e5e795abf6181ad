package heartrate

import android.Manifest
import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.StartHost
import com.obvivex.db.SQLDatabase
import com.obvivex.passGuide
import com.obvivex.ui.activity.heartrate.HeartRateActivity
import com.obvivex.ui.activity.heartrate.HeartRateGuidActivity
import com.obvivex.ui.activity.heartrate.HeartRateRecordDetailsActivity
import com.obvivex.ui.activity.main.MainActivity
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
import tb.HeartRateLevels.HeartRateResult

@RunWith(RobolectricTestRunner::class)
class HeartRateJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun clear() {
        System.clearProperty("camera.pulse")
        MainActivity.isStarted = true // as in a new process
    }

    /** Start -> measure tab -> heart -> camera measurement -> save -> result page. */
    @Test
    fun measureTabMeasuresSavesAndShowsTheResult() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        System.setProperty("camera.pulse", "75")
        MainActivity.isStarted = true
        SQLDatabase.databaseName = ""
        val host = StartHost().launch().passGuide()
        val main = host.top as MainActivity
        main.mViewBind.bottomBar.children.first { it.tag == MainActivity.MainTab.NONE }.performClick()
        host.settle(1000)
        main.findViewById<View>(R.id.clHeart).performClick()
        host.settle(20_000)
        val details = host.top as HeartRateRecordDetailsActivity
        assertTrue(details.bpmValue in 73..77)
        details.binding.tvSave.performClick()
        for (i in 0 until 50) {
            host.settle(500)
            if (host.top is HeartRateResultActivity) break
            Thread.sleep(100)
        }
        val result = host.top as HeartRateResultActivity
        assertEquals(app.getString(HeartRateResult.NORMAL.messageHeadline), result.binding().tvHeadline.text.toString())
        val saved = runBlocking { SQLDatabase.getDatabase().getHeartRateDao().queryAllEffective() }.single()
        assertEquals(details.bpmValue, saved.bmpValue)
        host.close()
    }

    @Test
    fun withoutTheCameraTheGuideComesFirst() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        HeartRateActivity.start(host, HeartRateActivity.Source.LIST)
        assertEquals(HeartRateGuidActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
