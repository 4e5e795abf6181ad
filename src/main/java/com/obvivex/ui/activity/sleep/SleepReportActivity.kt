/*
 * Reads the most recent stored sleep from the database in a coroutine and shows its length and its
 * count of recorded events. With no stored sleep, the views stay as inflated.
 */
package com.obvivex.ui.activity.sleep

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivitySleepReportBinding
import com.obvivex.db.SQLDatabase
import com.obvivex.ui.base.BaseActivity
import kotlinx.coroutines.launch

/** Last night: how long the last stored sleep lasted and how many sleep readings it has. */
class SleepReportActivity : BaseActivity<BaseViewModel, ActivitySleepReportBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SleepReportActivity::class.java))
        }
    }

    override fun isToolbarVisible(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            val dao = SQLDatabase.getDatabase().getSleepDao()
            val sleep = dao.queryLast() ?: return@launch
            // Millisecond timestamps become whole minutes; e.g. 27,000,000 ms is 450 minutes,
            // shown as 7 hours and 30 minutes.
            val minutes = (sleep.endTime - sleep.startTime) / 60_000
            binding.tvDuration.text = getString(R.string.App_Sleep_Report_Duration, (minutes / 60).toString(), (minutes % 60).toString())
            binding.tvEvents.text = getString(R.string.App_Sleep_Report_Events, dao.countEvents(sleep.id).toString())
        }
    }
}
