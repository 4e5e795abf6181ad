/*
 * Draws one row per day with its step count, its weekday name and a bar scaled to the goal in
 * AppSettings.
 */
package com.obvivex.ui.adapter

import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obvivex.db.entity.StepEntity
import gd.DateFormatter
import settings.AppSettings
import util.DensityUtil

/** One bar a day of the week: its height is the day's steps against the goal. */
class StepWeekAdapter : BaseQuickAdapter<StepEntity, BaseViewHolder>(R.layout.item_step_week) {
    override fun convert(holder: BaseViewHolder, item: StepEntity) {
        holder.setText(R.id.tv_steps, item.step.toString())
        holder.setText(R.id.tv_day, DateFormatter.format(item.currentDayStartTime, "EEE"))
        val bar = holder.getView<android.view.View>(R.id.v_bar)
        bar.layoutParams = bar.layoutParams.apply {
            // The bar is at most 80 dp because steps are capped at the goal, and a goal under 1
            // counts as 1; e.g. 5,000 steps against 10,000 gives half of 80 dp.
            height = DensityUtil.dp(context, 80) * item.step.coerceAtMost(AppSettings.targetSteps) / AppSettings.targetSteps.coerceAtLeast(1)
        }
    }
}
