package com.obvivex.ui.fragment.heartrate

import chart.ChartEntry
import com.obvivex.db.entity.HeartRateEntity
import com.obvivex.ui.view.ChartView
import gd.DateFormatter
import tb.HeartRateLevels

/** Plots heart rates oldest first, each bar with the range of its level, dated MM-dd. */
fun ChartView.showHeartRates(records: List<HeartRateEntity>) {
    val entries = records.reversed().map {
        val range = HeartRateLevels.judge(it.bmpStatus, it.bmpValue)?.range ?: (0 to 0)
        ChartEntry(it.bmpValue, range.second, range.first, DateFormatter.format(it.addTimeStamp, "MM-dd"))
    }
    setAxisConfig((entries.maxOfOrNull { it.value } ?: 100) * 11 / 10, 0, 4)
    setEntries(entries)
}
