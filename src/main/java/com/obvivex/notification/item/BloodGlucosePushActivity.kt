/*
 * Shows a blood glucose push card built from the intent extras for the reading and the time it was
 * added. A reading of zero or less counts as a first measurement. createBinding fills the binding
 * that bindViews then populates. The close icon clears isPushVisible before calling closePush.
 * When not in the foreground, showPushNotification parses the PushType JSON extra and posts a
 * system notification built from the same extras.
 */
package com.obvivex.notification.item

import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.databinding.NotifyBloodGlucoseNormalBinding
import com.obvivex.model.PushType
import app.tordafen.BaseBindingActivity
import app.loading.setDebouncedClick
import gd.DateFormatter
import json.GsonParser
import qb.BloodGlucoseNotificationBuilder
import tb.BloodGlucoseLevels
import storage.AgentStorage

class BloodGlucosePushActivity : BaseBindingActivity() {
    /**
     * A lateinit property, so reading it before createBinding assigns it throws.
     */
    lateinit var binding: NotifyBloodGlucoseNormalBinding

    override fun bindViews() {
        val glucoseValue = intent.getFloatExtra("key_push_value", 0f)
        val addTime = intent.getLongExtra("key_push_add_time", 0L)
        // A missing extra reads as 0f, so isFirst is also true when no value was sent; 5.6f gives
        // false.
        val isFirst = glucoseValue <= 0f

        // Highlight colors, the level of the reading and the unit appear only for a positive
        // reading; otherwise the layout defaults stay.
        if (glucoseValue > 0f) {
            // The level name comes from BloodGlucoseLevels.getResult, called with 0 and the
            // reading.
            binding.tvLevel.text = getString(BloodGlucoseLevels.getResult(0, glucoseValue).level.nameRes)
            val color = ContextCompat.getColor(this, R.color.t1)
            binding.tvValue.text = glucoseValue.toString()
            binding.tvValue.setTextColor(color)
            binding.tvLevel.setTextColor(color)
            binding.tvUnit.visibility = View.VISIBLE
            binding.tvMeasureTime.setTextColor(color)
        }
        binding.tvMeasureTime.text = if (isFirst) {
            getString(R.string.App_FirstMessure)
        } else {
            // The elapsed time is now minus addTime; for a reading added two hours ago, 7,200,000
            // ms is passed to DateFormatter.
            getString(R.string.App_LastMeasureTime, DateFormatter.formatElapsed(System.currentTimeMillis() - addTime,getString(R.string.App_Days)))
        }
        binding.ivClose.visibility = View.VISIBLE
        binding.ivClose.setDebouncedClick {
            // The flag is cleared first, so it is already false while closePush runs.
            isPushVisible = false
            closePush()
        }
    }

    override fun showPushNotification(isForeground: Boolean) {
        if (!isForeground) {
            val glucoseValue = intent.getFloatExtra("key_push_value", 0f)
            val addTime = intent.getLongExtra("key_push_add_time", 0L)
            val pushTypeJson = intent?.getStringExtra("key_push_type")
            val pushType = if (pushTypeJson != null) GsonParser.get().fromJson(pushTypeJson, PushType::class.java) else null
            // A missing type extra gives null, and nothing is posted.
            if (pushType != null) {
                val builder = BloodGlucoseNotificationBuilder(this, glucoseValue, addTime)
                val notification = builder.build(pushType, true, "100000").notification
                // A null manager means nothing is posted; notify replaces any shown notification
                // with the same notifyId.
                AgentStorage.notificationManager(this)?.notify(pushType.notifyId, notification)
            }
        }
    }

    override fun createBinding(): ViewBinding {
        binding = NotifyBloodGlucoseNormalBinding.inflate(layoutInflater)
        return binding
    }
}
