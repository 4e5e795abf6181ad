/*
 * Pairs a reminder time with its on/off switch, both mutable.
 */
package com.obvivex.model

data class DrinkWaterTime(var time: Long, var isOn: Boolean)
