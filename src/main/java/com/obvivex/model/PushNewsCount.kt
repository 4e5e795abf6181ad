/*
 * Tracks a count, last time and notification id per news source type.
 */
package com.obvivex.model

data class PushNewsCount(var type: Int = NewsShowSource.Science.id,var count: Int = 0, var lastTime: Long = 0,var notifyId:Int = 0)
