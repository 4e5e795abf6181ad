/*
 * Stores a picked date, in epoch milliseconds, as the activity's birthMillis and shows it in
 * tvBirthday as year, short month name and day.
 */
package com.obvivex.ui.activity

import com.obvivex.databinding.ActivityGenderSelectBinding
import gd.DateFormatter
import java.util.Date

/**
 * 日期选择监听器
 */
class GenderSelectDateListener(
    private val activity: GenderSelectActivity,
    private val binding: ActivityGenderSelectBinding
) : (Long) -> Unit {
    override fun invoke(selectedMillis: Long) {
        activity.birthMillis = selectedMillis
        binding.tvBirthday.text = DateFormatter.format(Date(activity.birthMillis), "yyyy.MMM dd")
    }
}
