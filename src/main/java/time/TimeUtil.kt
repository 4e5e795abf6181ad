package time

/** The time of this device. */
object TimeUtil {
    fun currentMillis(): Long = System.currentTimeMillis()
}
