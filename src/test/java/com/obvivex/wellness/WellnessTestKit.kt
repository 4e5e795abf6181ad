package com.obvivex.wellness

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.obvivex.ui.activity.NoticeSetActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The screen a user taps from. */
fun host(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

/** Builds the activity that [from] started last, once it is seen to be a [T]. */
inline fun <reified T : android.app.Activity> next(from: android.app.Activity): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(T::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}

/** The reminder settings (Me tab -> Reminders) after a tap on the row labelled [label]. */
fun tapReminderRow(label: Int): NoticeSetActivity {
    val settings = Robolectric.buildActivity(NoticeSetActivity::class.java).setup().get()
    val rows = settings.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    (0 until rows.childCount).map { rows.getChildAt(it) }.single { (it as android.widget.TextView).text == settings.getString(label) }.performClick()
    return settings
}
