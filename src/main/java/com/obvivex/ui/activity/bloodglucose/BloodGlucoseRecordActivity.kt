/*
 * Hosts BloodGlucoseRecordFragment inside a toolbar activity titled with the sugar tracker string,
 * and offers a plain launcher that starts it without any ad.
 */
package com.obvivex.ui.activity.bloodglucose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.databinding.ActivityBloodGlucoseRecordBinding
import com.obvivex.ui.base.ToolbarActivity
import com.obvivex.ui.fragment.bloodglucose.BloodGlucoseRecordFragment
import com.obvivex.ui.viewmodel.BloodGlucoseRecordModel

class BloodGlucoseRecordActivity :
    ToolbarActivity<BloodGlucoseRecordModel, ActivityBloodGlucoseRecordBinding>() {

    override fun initView(saveInstanceState: Bundle?) {
        setToolbarTitle(getString(R.string.App_SugarTracker))
        // Adding only on first creation avoids a second fragment, since the fragment manager
        // restores the existing one after recreation.
        if (saveInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.fly_content, BloodGlucoseRecordFragment())
            .commit()
    }

    companion object Launcher {

        fun start(context: Context) {
            context.startActivity(Intent(context, BloodGlucoseRecordActivity::class.java))
        }
    }
}
