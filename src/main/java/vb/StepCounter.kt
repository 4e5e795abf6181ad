package vb

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import event.StepsUpdatedEvent
import gd.DateFormatter
import storage.KvStore

/**
 * Today's steps from the step-counter sensor. The sensor counts since the device started; the
 * count at the day's first reading (or after a restart of the count) is kept, and today's steps
 * are the count since then. Each change is posted as [StepsUpdatedEvent].
 */
object StepCounter : SensorEventListener {
    private const val KEY_BASE = "key_step_counter_base"
    private const val KEY_DAY = "key_step_counter_day"
    private const val KEY_STEPS = "key_step_counter_steps"

    val currentSteps: Int
        get() = if (DateFormatter.isSameDay(KvStore.getLong(KEY_DAY, false), System.currentTimeMillis())) KvStore.getInt(KEY_STEPS, false) else 0

    /** Listens to the sensor; false when the device has none. */
    fun start(context: Context): Boolean {
        val manager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return false
        return manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onSensorChanged(event: SensorEvent) = onCount(event.values[0].toLong(), System.currentTimeMillis())

    /** Takes the sensor's count [total] read at [now]. */
    fun onCount(total: Long, now: Long) {
        val today = currentSteps
        if (!DateFormatter.isSameDay(KvStore.getLong(KEY_DAY, false), now) || total < KvStore.getLong(KEY_BASE, false)) {
            KvStore.putLong(KEY_BASE, total - today, false)
            KvStore.putLong(KEY_DAY, now, false)
        }
        KvStore.putInt(KEY_STEPS, (total - KvStore.getLong(KEY_BASE, false)).toInt(), false)
        ApplicationScopeViewModelProvider.eventCore.postEvent(StepsUpdatedEvent::class.java.name, StepsUpdatedEvent())
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
