package com.obvivex

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, its clock moved on by [step] each round, until [condition] holds; fails after about 30 s. */
fun waitUntil(step: Duration = Duration.ZERO, condition: () -> Boolean) {
    repeat(3000) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not met")
}
