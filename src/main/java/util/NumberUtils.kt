/*
 * Rounds a Double to the nearest Int, ties upward: 2.5 gives 3.
 */
package util

import kotlin.math.roundToInt

object NumberUtils {
    fun round(value: Double): Int = value.roundToInt()
}
