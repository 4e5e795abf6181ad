package utils

import gd.toKmMile

/** Step maths of the goal card: distance in km and calories (0.04 kcal a step). */
object StepUtil {
    fun calculateDistance(steps: Int): Float = steps.toFloat().toKmMile()

    fun calculateCalories(steps: Int): Int = Math.round(steps * 0.04f)
}
