/*
 * Hosts PressureFragment in fly_content under the tracker title, and start opens it from any
 * Context.
 */
package com.obvivex.ui.activity.pressure

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.databinding.ActivityPressureRecordBinding
import com.obvivex.ui.base.ToolbarActivity
import com.obvivex.ui.fragment.home.PressureFragment
import com.obvivex.ui.viewmodel.BloodGlucoseRecordModel

class PressureRecordActivity: ToolbarActivity<BloodGlucoseRecordModel, ActivityPressureRecordBinding>(){

    override fun initView(bundle: Bundle?) {
        setToolbarTitle(getString(R.string.App_BloodTracker))

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and adding it again would stack a duplicate.
        if (bundle == null) supportFragmentManager.beginTransaction().also {
            it.add(R.id.fly_content, PressureFragment())
        }.commit()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PressureRecordActivity::class.java)
            // Android needs NEW_TASK when an activity is started from a non-activity context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
