/*
 * Shows one scheduled treatment and its medications so the user can mark the dose as taken.
 * Callers go through the companion's start, which parks the time and treatment pair in a static
 * slot. initView moves the pair into the view model, clears the slot, then fills the title and
 * list from it. Pressing mark shows an interstitial whose callback has the view model record the
 * dose, opens TreatmentFinishActivity and closes this page. If the view model holds no pair, the
 * title and list stay unset.
 */
package com.obvivex.ui.activity.medication

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.databinding.ActivityMarkTreatmentBinding
import com.obvivex.db.entity.MedicationInfoEntity
import com.obvivex.db.entity.MedicationTimeEntity
import com.obvivex.db.entity.TreatmentsWithAll
import com.obvivex.ui.base.BaseActivity
import com.obvivex.ui.viewmodel.MarkTreatmentViewModel
import ads.AdManager
import app.analytics.Analytics
import app.loading.setDebouncedClick

class MarkTreatmentActivity : BaseActivity<MarkTreatmentViewModel, ActivityMarkTreatmentBinding>() {

    /**
     * This is only touched inside the branch that has a pair, so the adapter is created only when
     * there is something to list.
     */
    private val adapter by lazy { MarkTreatmentAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        // The existing flags are OR-ed in rather than replaced, so the layout draws behind the
        // status bar, which is made transparent below.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.statusBarColor = Color.TRANSPARENT
        actionBar?.hide()

        Analytics.logEvent("Medicine_Mark_Show", false)

        // The selected time and treatment are handed over through the companion and cleared once taken.
        // A recreated screen finds the slot cleared and keeps the view model's pair.
        if (pendingTreatment != null) viewModel.timeWithTreatment = pendingTreatment
        pendingTreatment = null

        getBinding().apply {
            ivClose.setOnClickListener {
                finish()
            }

            btnMark.setDebouncedClick {
                Analytics.logEvent("Medicine_Mark_Mark_Click", false)
                // After the ad, the dose is stored as taken and the done page follows.
                val callback = Runnable {
                    viewModel.mark()
                    startActivity(Intent(this@MarkTreatmentActivity, TreatmentFinishActivity::class.java))
                    finish()
                }
                AdManager.showInterstitialAd(this@MarkTreatmentActivity, "MR_Complete_Fulfill", RunnableAdListener(callback))
            }

            val timeWithTreatment = viewModel.timeWithTreatment
            if (timeWithTreatment != null) {
                // The second half of the pair is the TreatmentsWithAll, which carries both the
                // treatment name and the medication list.
                tvTreatment.text = timeWithTreatment.second.treatment.name
                rvMedication.adapter = adapter
                rvMedication.layoutManager = LinearLayoutManager(this@MarkTreatmentActivity)
                adapter.setList(timeWithTreatment.second.medicationInfoList)
            }
        }
    }

    inner class MarkTreatmentAdapter :
        BaseQuickAdapter<MedicationInfoEntity, BaseViewHolder>(R.layout.item_mark_treatment_medication, null) {
        override fun convert(holder: BaseViewHolder, item: MedicationInfoEntity) {
            // The name is prefixed with a middle dot, and the dose is once followed directly by
            // unit with no space, e.g. 2 and "mg" give "2mg".
            holder.setText(R.id.tv_treatment, "·${item.name}")
            holder.setText(R.id.tv_unit, "${item.once}${item.unit}")
        }
    }

    companion object {
        /**
         * This holds the hand-off between start and initView, and a second start before the screen
         * reads it replaces the first pair.
         */
        var pendingTreatment: Pair<MedicationTimeEntity, TreatmentsWithAll>? = null

        fun start(context: Context, timeWithTreatment: Pair<MedicationTimeEntity, TreatmentsWithAll>) {
            pendingTreatment = timeWithTreatment
            context.startActivity(Intent(context, MarkTreatmentActivity::class.java))
        }
    }
}
