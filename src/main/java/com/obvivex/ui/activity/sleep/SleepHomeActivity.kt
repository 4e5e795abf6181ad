/*
 * Builds the sleep hub. It starts sleep tracking when activity recognition is already granted, and
 * it shows and edits the stored bedtime and its reminder through AppSettings. It adds one row per
 * sound category and one per FAQ guide, and links to the player and the report. The bedtime dialog
 * writes AppSettings first and then calls showBedTime, so the label is redrawn from the stored
 * value.
 */
package com.obvivex.ui.activity.sleep

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivitySleepHomeBinding
import com.obvivex.ui.base.BaseActivity
import com.obvivex.ui.dialog.SleepPickTimeBottomDialog
import com.obvivex.ui.viewmodel.SleepFaqViewModel
import app.loading.setDebouncedClick
import gd.DateFormatter
import kotlinx.coroutines.launch
import permission.PermissionRequest
import settings.AppSettings
import sleep.SleepTracker

/** The sleep screen: bedtime and its reminder, the sound categories, the player, the sleep questions and last night's report. */
class SleepHomeActivity : BaseActivity<BaseViewModel, ActivitySleepHomeBinding>() {
    companion object {
        @JvmField
        val launcher = Launcher()
    }

    class Launcher {
        /** [fromPush]: opened by the bedtime reminder. */
        fun start(context: Context, fromPush: Boolean) {
            context.startActivity(Intent(context, SleepHomeActivity::class.java).putExtra("fromPush", fromPush))
        }
    }

    override fun isToolbarVisible(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        // When the permission is missing, tracking is not started and no permission is requested
        // here.
        if (PermissionRequest.hasPermission(this, Manifest.permission.ACTIVITY_RECOGNITION)) SleepTracker.startTracking(this)
        showBedTime()
        binding.tvSleepTime.setDebouncedClick {
            SleepPickTimeBottomDialog(
                initialMillis = AppSettings.sleepBedTime.takeIf { it > 0 },
                onTimeSelected = {
                    AppSettings.sleepBedTime = DateFormatter.normalizeMillis(it)
                    showBedTime()
                },
                onSwitchChanged = { AppSettings.sleepRemind = it },
                switchChecked = AppSettings.sleepRemind,
                showSwitch = true
            ).show(supportFragmentManager)
        }
        binding.tvPlayer.setDebouncedClick { SleepMusicPlayerActivity.start(this) }
        // Category rows come from the same list the music list screen uses for its tabs, so a
        // tapped row selects the matching tab there.
        SleepMusicListActivity.categories(this).forEach { category ->
            binding.llCategories.addView(TextView(this).apply {
                text = category.name
                setPadding(36, 24, 36, 24)
                setDebouncedClick { SleepMusicListActivity.start(this@SleepHomeActivity, category) }
            })
        }
        // Guides are fetched in a coroutine tied to this screen's lifecycle, so rows are added
        // when the guides arrive and the work is cancelled if the screen is destroyed.
        lifecycleScope.launch {
            SleepFaqViewModel.guides().forEach { faq ->
                binding.llFaq.addView(TextView(this@SleepHomeActivity).apply {
                    text = faq.title
                    setPadding(36, 24, 36, 24)
                    setDebouncedClick { SleepFaqDetailActivity.start(this@SleepHomeActivity, faq) }
                })
            }
        }
        binding.tvReport.setDebouncedClick { SleepReportActivity.start(this) }
    }

    private fun showBedTime() {
        val time = AppSettings.sleepBedTime
        // For example, a stored bedtime of 22:30 shows as "22:30" inside App_Sleep_Time_At, while
        // 0 shows the plain App_Sleep_Time label.
        binding.tvSleepTime.text = if (time > 0) getString(R.string.App_Sleep_Time_At, DateFormatter.format(time, "HH:mm")) else getString(R.string.App_Sleep_Time)
    }
}
