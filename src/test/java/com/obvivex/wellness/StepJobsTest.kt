/*
 * Checks the step feature under Robolectric. open() registers a shadow TYPE_STEP_COUNTER sensor,
 * and walk() sends cumulative totals to its listeners. The step screen turns those totals into the
 * day's count, a stored row, distance and time, and a goal sheet shown once a day. Other tests
 * cover the resident notification's Step action, the permission guide shown before the screen, and
 * the week insight with goal editing. Before each test, open() also resets the goal to 6000 and
 * zeroes two KvStore values.
 */
package com.obvivex.wellness

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.StepEntity
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.activity.step.StepActivity
import com.obvivex.ui.activity.step.StepSetActivity
import com.obvivex.ui.dialog.StepPermissionGuideDialog
import com.obvivex.ui.dialog.StepTargetCompleteDialog
import gd.DateFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import push.ResidentNotificationBuilder
import settings.AppSettings
import storage.KvStore
import com.obvivex.StartHost
import com.obvivex.passGuide
import com.obvivex.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StepJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)

    @Before
    fun open() {
        SQLDatabase.databaseName = ""
        // Added in @Before, so the app finds a step counter on the SensorManager when its screen
        // registers a listener.
        shadowOf(sensors).addSensor(counter)
        AppSettings.targetSteps = 6000
        KvStore.putLong("StepTargetCompleteDialog_Time", 0, false)
        KvStore.putLong("key_step_counter_day", 0, false)
    }

    /**
     * A step counter reports a running total, not an increment. Totals of 10_000 then 10_500 mean
     * 500 steps for the day, counted from its first reading.
     */
    private fun walk(total: Float) = shadowOf(sensors).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(total)).setTimestamp(System.nanoTime()).build()
    )

    /**
     * Today's stored step rows, from DateFormatter.startOfDay of the current time onward.
     */
    private fun steps() = runBlocking { SQLDatabase.getDatabase().getStepDao().queryFrom(DateFormatter.startOfDay(System.currentTimeMillis())) }

    @Test
    fun theResidentNotificationsStepActionOpensTheStepScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        // Exactly one of the notification's actions must carry the "Step" resident type; its saved
        // intent is what a tap sends.
        val tap = ResidentNotificationBuilder.build(app)!!.actions.map { shadowOf(it.actionIntent).savedIntent }
            .single { it.getStringExtra("key_push_resident_type") == "Step" }
        StartHost().launch().passGuide().close()
        MainActivity.isStarted = true // a new process
        val host = StartHost().launch(tap)
        assertEquals(listOf("SplashActivity", "MainActivity", "StepActivity"), host.shown) // once
        host.close()
    }

    @Test
    fun withoutPermissionTheGuideShowsAndTheScreenOpensOnceGranted() {
        AppSettings.showPermissionGuide = true
        val from = host()
        StepActivity.start(from, 3)
        waitUntil(Duration.ofMillis(50)) { from.supportFragmentManager.findFragmentByTag("StepPermissionGuideDialog") is StepPermissionGuideDialog }
        // Robolectric leaves the permission ungranted by default, so only the guide shows and no
        // activity has started yet.
        assertNull(shadowOf(from).nextStartedActivity)
        // "Open" asks the system; once it is granted the step screen opens
        (from.supportFragmentManager.findFragmentByTag("StepPermissionGuideDialog") as StepPermissionGuideDialog).binding!!.tvOpen.performClick()
        val asked = shadowOf(from).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACTIVITY_RECOGNITION), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        // Robolectric does not answer permission requests, so the test grants the permission and
        // calls the result callback itself.
        from.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil(Duration.ofMillis(50)) { shadowOf(from).nextStartedActivity?.component?.className == StepActivity::class.java.name }
    }

    @Test
    fun sensorStepsAreCountedFromTheDaysFirstReadingStoredAndShown() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        AppSettings.targetSteps = 400
        val from = host()
        StepActivity.start(from, 3)
        val step = next<StepActivity>(from)
        walk(10_000f)
        walk(10_500f)
        // Both the progress view and the single stored row must reach 500, which is 10_500 −
        // 10_000.
        waitUntil(Duration.ofMillis(50)) { step.binding.progressStep.currentValues == 500 && steps().singleOrNull()?.step == 500 }
        // 0.35 km for 500 steps is 0.7 m per step, and 0.35 km is about 0.2175 miles, shown as
        // 0.22.
        assertEquals("0.35", step.binding.layoutStepData.tvKmValue.text.toString())
        assertEquals("0.22", step.binding.layoutStepData.tvMileValue.text.toString())
        assertEquals("4M", step.binding.layoutStepData.tvTimeValue.text.toString())
        // the goal (400) is reached: its sheet shows once today
        waitUntil(Duration.ofMillis(50)) { step.supportFragmentManager.findFragmentByTag("StepTargetCompleteDialog") is StepTargetCompleteDialog }
        (step.supportFragmentManager.findFragmentByTag("StepTargetCompleteDialog") as StepTargetCompleteDialog).dismissAllowingStateLoss()
        // 600 steps is still over the goal of 400, but the sheet already shown today does not come
        // back.
        walk(10_600f)
        waitUntil(Duration.ofMillis(50)) { step.binding.progressStep.currentValues == 600 }
        assertNull(step.supportFragmentManager.findFragmentByTag("StepTargetCompleteDialog"))
    }

    @Test
    fun goalIsSetAndTheWeekShowsAverageHighestAndLowestDays() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val day = 86_400_000L
        val today = DateFormatter.startOfDay(System.currentTimeMillis())
        runBlocking {
            val dao = SQLDatabase.getDatabase().getStepDao()
            // The rows two days and one day back fall inside the week. The row nine days back is
            // outside it, so its 90000 never counts.
            dao.insertOrUpdate(StepEntity("a", 3000, today - 2 * day))
            dao.insertOrUpdate(StepEntity("b", 7000, today - day))
            dao.insertOrUpdate(StepEntity("old", 90000, today - 9 * day))
        }
        val from = host()
        StepActivity.start(from, 3)
        val step = next<StepActivity>(from)
        waitUntil(Duration.ofMillis(50)) { step.weekAdapter.data.size == 7 && step.binding.layoutInsight.tvHighestSteps.text.isNotEmpty() }
        val insight = step.binding.layoutInsight
        assertEquals("7000", insight.tvHighestSteps.text.toString())
        assertEquals(DateFormatter.formatDate(java.util.Date(today - day)), insight.tvHighestDate.text.toString())
        // Days without a row count as 0, so the lowest day is 0.
        assertEquals("0", insight.tvLowestSteps.text.toString())
        // The average is 10000 / 7 = 1428.571428…, compared on its first nine characters.
        assertEquals("1428.5714", step.binding.layoutSummary.tvValue.text.toString().take(9))
        // The seven days end with today at 0 steps, with 3000 two places before the end and 7000
        // one place before it.
        assertEquals(listOf(0, 0, 0, 0, 3000, 7000, 0), step.weekAdapter.data.map { it.step })

        step.binding.ivSet.performClick()
        val set = next<StepSetActivity>(step)
        set.binding.etGoal.setText("8000")
        set.binding.tvSave.performClick()
        // Saving stores the goal at once, and the open step screen then picks up the new maximum.
        assertEquals(8000, AppSettings.targetSteps)
        waitUntil(Duration.ofMillis(50)) { step.binding.progressStep.maxValues == 8000 }
        assertTrue(set.isFinishing)
    }
}
