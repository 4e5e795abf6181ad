package gd

import java.math.BigDecimal
import java.math.RoundingMode

/** A step is taken as 0.7 m: the distance of this many steps in km, two decimals. */
fun Float.toKmMile(): Float = BigDecimal(this * 0.7 / 1000).setScale(2, RoundingMode.HALF_UP).toFloat()

/** The distance of this many steps in miles, two decimals. */
fun Float.toMileDecimal(): Float = BigDecimal(this * 0.7 / 1609.344).setScale(2, RoundingMode.HALF_UP).toFloat()
