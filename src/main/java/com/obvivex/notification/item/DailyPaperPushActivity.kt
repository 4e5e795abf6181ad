/*
 * Shows a daily report push card using a bitmap held by DailyPaperCache. Without that bitmap, it
 * shows an empty image matched to day or night mode and an add-now prompt. With the bitmap, it
 * titles the card by the cached report type. Closing and background posting follow the same
 * pattern as the other push cards. Here the notification builder gets only the context.
 */
package com.obvivex.notification.item

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.View
import androidx.viewbinding.ViewBinding
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.databinding.NotifyDailyPaperNormalBinding
import com.obvivex.model.PushType
import app.tordafen.BaseBindingActivity
import app.loading.setDebouncedClick
import json.GsonParser
import l.ReportType
import qb.DailyPaperNotificationBuilder
import tb.DailyPaperCache
import storage.AgentStorage

class DailyPaperPushActivity : BaseBindingActivity() {
    /**
     * Assigned only in createBinding; any earlier read throws because it is lateinit.
     */
    lateinit var binding: NotifyDailyPaperNormalBinding

    @SuppressLint("SetTextI18n")
    override fun bindViews() {
        // This is null when no reference is held or when the referenced bitmap has been cleared.
        val bitmap = DailyPaperCache.bitmapRef?.get()
        if (bitmap == null) {
            // Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES picks the night image.
            val isNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            if (isNightMode) {
                binding.ivPaper.setImageResource(R.mipmap.daily_push_empty_night)
            } else {
                binding.ivPaper.setImageResource(R.mipmap.daily_push_empty_day)
            }
            // viewAdd is made visible only here and for TYPE_NONE; the other branches keep the
            // layout's default.
            binding.viewAdd.visibility = View.VISIBLE
            binding.tvTitle.text = getString(R.string.App_AddNow)
        } else {
            binding.ivPaper.setImageBitmap(bitmap)
            // An unset report type (0) is treated as 1
            val reportType =
                ReportType.fromValue(if (DailyPaperCache.reportType == 0) 1 else DailyPaperCache.reportType)
            // As an expression with no else branch, this when must cover every ReportType value,
            // so a new value needs a branch here.
            binding.tvTitle.text = when (reportType) {
                // Even with a cached bitmap, TYPE_NONE shows the add prompt.
                ReportType.TYPE_NONE -> {
                    binding.viewAdd.visibility = View.VISIBLE
                    getString(R.string.App_AddNow)
                }

                ReportType.TYPE_BP -> {
                    getString(R.string.App_BPReport)
                }

                ReportType.TYPE_HR -> {
                    getString(R.string.App_HRReport)
                }

                ReportType.TYPE_BS -> {
                    getString(R.string.App_BSReport)
                }
            }
        }
        binding.ivClose.visibility = View.VISIBLE
        binding.ivClose.setDebouncedClick {
            isPushVisible = false
            closePush()
        }
    }

    override fun showPushNotification(isForeground: Boolean) {
        // Only runs when not in the foreground; the card's own views handle the foreground case.
        if (!isForeground) {
            val pushTypeJson = intent?.getStringExtra("key_push_type")
            val pushType = if (pushTypeJson != null) GsonParser.get().fromJson(pushTypeJson, PushType::class.java) else null
            if (pushType != null) {
                val builder = DailyPaperNotificationBuilder(this)
                val notification = builder.build(pushType, true, "100000").notification
                // A null manager skips posting; the same notifyId replaces an earlier
                // notification.
                AgentStorage.notificationManager(this)?.notify(pushType.notifyId, notification)
            }
        }
    }

    override fun createBinding(): ViewBinding {
        // Stored before returning so that bindViews reads the same instance.
        binding = NotifyDailyPaperNormalBinding.inflate(layoutInflater)
        return binding
    }
}
