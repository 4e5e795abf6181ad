package gd

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date and time formatting and calendar arithmetic in the device's zone. */
object DateFormatter {

    private const val DAY = 24 * 60 * 60 * 1000L

    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    @JvmStatic
    fun format(millis: Long, pattern: String): String = format(Date(millis), pattern)

    fun formatTime(millis: Long, pattern: String): String = format(millis, pattern)

    @JvmStatic
    fun formatDate(date: Date): String = format(date, "yyyy/MM/dd")

    /** Whole days in [elapsed] milliseconds followed by [daysLabel], e.g. "3 days". */
    fun formatElapsed(elapsed: Long, daysLabel: String): String = "${elapsed / DAY} $daysLabel"

    private fun calendar(millis: Long) = Calendar.getInstance().apply { timeInMillis = millis }

    fun isSameDay(a: Long, b: Long): Boolean {
        val x = calendar(a)
        val y = calendar(b)
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR)
    }

    /** True when the last version check [lastCheck] was made today, so no new fetch is due today. */
    fun isCheckDue(lastCheck: Long): Boolean = isSameDay(lastCheck, System.currentTimeMillis())

    fun getHour(date: Date): Int = calendar(date.time).get(Calendar.HOUR_OF_DAY)

    fun getMinute(date: Date): Int = calendar(date.time).get(Calendar.MINUTE)

    /** Midnight at the start of the day of [millis]. */
    fun startOfDay(millis: Long): Long = calendar(millis).apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** Monday 1 to Sunday 7. */
    fun dayOfWeek(millis: Long): Int = (calendar(millis).get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1

    /** [millis] cut down to the whole minute. */
    fun normalizeMillis(millis: Long): Long = millis - millis % 60_000L

    /** Whole [unit]s from [from] back to [to]. */
    fun diffInUnits(from: Long, to: Long, unit: Long): Long = (from - to) / unit

    fun daysBetween(start: Date, end: Date): Int {
        val s = calendar(start.time)
        val e = calendar(end.time)
        for (c in listOf(s, e)) {
            c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0)
        }
        return Math.round((e.timeInMillis - s.timeInMillis) / DAY.toDouble()).toInt()
    }

    /** Full years from [birth] to [at]: the age at [at]. */
    fun yearsBetween(birth: Date, at: Date): Int {
        val b = calendar(birth.time)
        val a = calendar(at.time)
        var years = a.get(Calendar.YEAR) - b.get(Calendar.YEAR)
        if (a.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) years--
        return years
    }

    fun ageBetween(birth: Date, at: Date): Int = yearsBetween(birth, at)
}

/** This time in milliseconds as text in [pattern]. */
fun Long.format(pattern: String): String = DateFormatter.format(this, pattern)
