package com.obvivex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.appsinnova.android.bloodsugardiary.R
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The host's part of a start under Robolectric: launches the launcher activity that the manifest
 * names, runs the main looper (and its clock) until the screen settles, starts the activities
 * that the app starts and ends those that it finishes.
 */
class StartHost {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val stopped = HashSet<ActivityController<out Activity>>()
    val shown = ArrayList<String>()

    val top: Activity
        get() = stack.last().get()

    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): StartHost {
        start(intent)
        return settle()
    }

    /** Runs the looper until nothing is left to run or [maxMs] of app time have passed. */
    fun settle(maxMs: Long = 60_000): StartHost {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + maxMs
        while (true) {
            looper.idle()
            val next = shadowOf(app).nextStartedActivity
            val finished = stack.filter { it.get().isFinishing }
            when {
                next != null -> start(next)
                finished.isNotEmpty() -> finished.forEach { end(it) }
                else -> {
                    val at = looper.nextScheduledTaskTime.toMillis()
                    if (at == 0L || at > end) return this
                    looper.idleFor(Duration.ofMillis(maxOf(at - SystemClock.uptimeMillis(), 1)))
                }
            }
        }
    }

    /** Ends every activity, as when the app's process goes away. */
    fun close() {
        stack.toList().forEach { end(it) }
    }

    private fun start(intent: Intent) {
        val name = intent.component?.className ?: return
        if (intent.component!!.packageName != app.packageName) return
        val below = stack.lastOrNull()?.takeIf { it !in stopped }
        below?.pause()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<out Activity>
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        shown.add(cls.simpleName)
        below?.stop()?.let { stopped.add(below) }
    }

    private fun end(controller: ActivityController<out Activity>) {
        val wasTop = controller === stack.last()
        if (controller !in stopped) controller.pause().stop()
        controller.destroy()
        stack.remove(controller)
        stopped.remove(controller)
        val next = stack.lastOrNull()
        if (wasTop && next != null && next in stopped) {
            next.restart().resume()
            stopped.remove(next)
        }
    }

    /** The texts that the user sees on the top screen, in layout order. */
    fun visibleTexts(): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(top.window.decorView)
        return texts
    }

    /** Draws the top screen into a PNG file. */
    fun screenshot(file: File) {
        val view = top.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** Confirms the first-run guide as a user would: the language, then the sugar unit. */
fun StartHost.passGuide(): StartHost {
    for (id in listOf(R.id.tvConfirm, R.id.tvNext)) {
        top.findViewById<View>(id)?.performClick()
        settle()
    }
    return this
}
