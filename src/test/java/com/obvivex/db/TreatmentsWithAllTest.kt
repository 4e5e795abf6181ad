package com.obvivex.db

import com.obvivex.db.entity.ColorStyle
import com.obvivex.db.entity.Frequency
import com.obvivex.db.entity.TreatmentEntity
import com.obvivex.db.entity.TreatmentsWithAll
import gd.DateFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class TreatmentsWithAllTest {

    private val hour = 3_600_000L

    private fun treatment(frequency: Frequency, startedHoursAgo: Long, endsInHours: Long = 240): TreatmentsWithAll {
        val now = System.currentTimeMillis()
        return TreatmentsWithAll(
            TreatmentEntity("Pills", now, now - startedHoursAgo * hour, now + endsInHours * hour, frequency, ColorStyle.STYLE_1),
            listOf(), listOf()
        )
    }

    @Test
    fun dueOnlyWithinItsDatesAndOnItsDays() {
        assertTrue(treatment(Frequency.EVERY_DAY, 1).isNotOutOfDate())
        // Not started yet, and ended more than a day ago.
        assertFalse(treatment(Frequency.EVERY_DAY, -1).isNotOutOfDate())
        assertFalse(treatment(Frequency.EVERY_DAY, 100, -25).isNotOutOfDate())
        // Every other whole day since the start.
        assertFalse(treatment(Frequency.INTERVAL, 30).isNotOutOfDate())
        assertTrue(treatment(Frequency.INTERVAL, 50).isNotOutOfDate())
        // Each day is either a workday or a weekend day, and Sunday is a weekend day.
        assertNotEquals(treatment(Frequency.WORKDAY, 1).isNotOutOfDate(), treatment(Frequency.WEEKEND, 1).isNotOutOfDate())
        val sunday = Calendar.getInstance().apply { set(2024, Calendar.JUNE, 2, 12, 0) }.timeInMillis
        assertEquals(7, DateFormatter.dayOfWeek(sunday))
    }
}
