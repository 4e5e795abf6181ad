/*
 * Stores a picked date, in epoch milliseconds, as the activity's birthDateMillis and shows it in
 * tvDate as year, short month name and day.
 */
package com.obvivex.ui.activity

import com.obvivex.databinding.ActivityGenderSelectVerBinding
import gd.DateFormatter
import java.util.Date

/**
 * 日期选择监听器
 */
class GenderSelectVerDateListener(
    private val activity: GenderSelectVerActivity,
    private val binding: ActivityGenderSelectVerBinding
) : (Long) -> Unit {
    override fun invoke(selectedMillis: Long) {
        activity.birthDateMillis = selectedMillis
        binding.tvDate.text = DateFormatter.format(Date(activity.birthDateMillis), "yyyy.MMM dd")
    }
}
