/*
 * Drives the app's launch path through StartHost and checks which activities appear, recorded by
 * simple name in shown. The first test passes the guide, closes, sets MainActivity.isStarted as a
 * new process would find it, and relaunches. The second picks Japanese on the language screen and
 * expects the unit screen's first text in that language.
 */
package com.obvivex

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.ui.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.AppSettings

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstRunPassesTheGuideThenLaterRunGoesStraightToMain() {
        // On a first run the launcher goes through both splash screens, then the language and unit
        // pickers, before MainActivity.
        val first = StartHost().launch().passGuide()
        assertEquals(
            listOf("SplashActivity2", "SplashActivity", "LangSelectActivity", "SugarUnitSelectActivity", "MainActivity"),
            first.shown
        )
        first.close()
        MainActivity.isStarted = true // a new process starts with the guide flag set
        val later = StartHost().launch()
        // With the flag set, the language and unit pickers are skipped, and MainActivity is both
        // the last screen shown and the one on top.
        assertEquals(listOf("SplashActivity2", "SplashActivity", "MainActivity"), later.shown)
        assertEquals(MainActivity::class.java, later.top.javaClass)
    }

    @Test
    fun pickedLanguageShowsOnTheNextScreen() {
        val host = StartHost().launch()
        // The row is found by its visible name rather than by position, so the order of the
        // language list does not matter here.
        val rows = host.top.findViewById<RecyclerView>(R.id.rvLanguage)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text == "日本語" }.performClick()
        // Confirm is looked up only after settling, on whichever activity is then on top.
        host.settle().top.findViewById<View>(R.id.tvConfirm).performClick()
        host.settle()
        assertEquals("SugarUnitSelectActivity", host.top.javaClass.simpleName)
        assertEquals("血糖値の単位を選んでください", host.visibleTexts().first())
        AppSettings.setLanguage("") // the next test starts English
    }
}
