/*
 * Hosts a HeartRateRecordFragment in fly_content under the tracker title; start opens the page
 * from any Context.
 */
package com.obvivex.ui.activity.heartrate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.databinding.ActivityHeartRateRecordBinding
import com.obvivex.ui.base.ToolbarActivity
import com.obvivex.ui.fragment.heartrate.HeartRateRecordFragment
import com.obvivex.ui.viewmodel.HeartRateRecordModel

/** The heart-rate tracker page: HeartRateRecordFragment under a title. */
class HeartRateRecordActivity : ToolbarActivity<HeartRateRecordModel, ActivityHeartRateRecordBinding>() {

    override fun initView(saveInstanceState: Bundle?) {
        setToolbarTitle(getString(R.string.App_HR_Tracker))
        // The fragment is added only on a fresh create; after recreation the fragment manager
        // restores the earlier one, and adding again would stack two copies.
        if (saveInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.fly_content, HeartRateRecordFragment())
            .commit()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HeartRateRecordActivity::class.java))
        }
    }
}
