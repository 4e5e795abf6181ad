package com.obvivex.wellness

import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The screen a user taps from. */
fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

/** Builds the activity that [from] started last. */
inline fun <reified T : android.app.Activity> next(from: android.app.Activity): T {
    val intent = shadowOf(from).nextStartedActivity
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}
