/*
 * Opens TestActivity and checks that its record ring holds six level values, one colour for each,
 * with progress set to the last value, 210.
 */
package com.obvivex.ui

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {
    @Test
    fun debugScreenFillsTheRecordRingWithSixLevels() {
        val ring = Robolectric.buildActivity(TestActivity::class.java).setup().get().viewBinding().recordProgress
        assertEquals(listOf(60, 70, 90, 120, 160, 210), ring.valueList)
        assertEquals(6, ring.colorList.size)
        assertEquals(210, ring.progress)
    }
}
