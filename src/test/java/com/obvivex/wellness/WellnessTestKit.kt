package com.obvivex.wellness

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The screen a user taps from, and a wait that runs the main looper until [condition] holds. */
fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

fun waitUntil(condition: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not met")
}

/** Builds the activity that [from] started last. */
inline fun <reified T : android.app.Activity> next(from: android.app.Activity): T {
    val intent = shadowOf(from).nextStartedActivity
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}
