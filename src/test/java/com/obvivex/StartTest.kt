package com.obvivex

import com.obvivex.ui.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstRunPassesTheGuideThenLaterRunGoesStraightToMain() {
        val first = StartHost().launch().passGuide()
        assertEquals(
            listOf("SplashActivity2", "SplashActivity", "LangSelectActivity", "SugarUnitSelectActivity", "MainActivity"),
            first.shown
        )
        first.close()
        MainActivity.isStarted = true // a new process starts with the guide flag set
        val later = StartHost().launch()
        assertEquals(listOf("SplashActivity2", "SplashActivity", "MainActivity"), later.shown)
        assertEquals(MainActivity::class.java, later.top.javaClass)
    }
}
