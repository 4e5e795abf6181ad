/*
 * Edits the daily step goal. The field starts with the stored target. Save stores the typed
 * number, posts TargetStepsChangedEvent on the app-wide event bus and closes the screen.
 */
package com.obvivex.ui.activity.step

import android.os.Bundle
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivityStepSetBinding
import com.obvivex.ui.base.BaseActivity
import app.loading.setDebouncedClick
import event.TargetStepsChangedEvent
import settings.AppSettings

/** The daily step goal: Save keeps the number typed (at least 1) and tells the step screen. */
class StepSetActivity : BaseActivity<BaseViewModel, ActivityStepSetBinding>() {
    override fun isToolbarVisible(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        binding.etGoal.setText(AppSettings.targetSteps.toString())
        binding.tvSave.setDebouncedClick {
            // Text that is not a whole number keeps the old goal, and 0 or a negative number
            // becomes 1.
            AppSettings.targetSteps = (binding.etGoal.text.toString().toIntOrNull() ?: AppSettings.targetSteps).coerceAtLeast(1)
            ApplicationScopeViewModelProvider.eventCore.postEvent(TargetStepsChangedEvent::class.java.name, TargetStepsChangedEvent())
            finish()
        }
    }
}
