/*
 * Lets the user create or edit one blood pressure reading using three dials, a time picker and a
 * save button. initView settles the entity first: an entity sent as JSON in the intent means edit
 * mode, otherwise a new reading is built, and a JSON copy in the saved-instance bundle replaces
 * either. The dial and time listeners write straight into that entity, and populateValues pushes
 * it back into the dials. Save rejects a contract value below diastole, then saves through the
 * view model after an ad step. The saveState observer then closes the page, and back asks for
 * confirmation unless an edited reading is unchanged.
 */
package com.obvivex.ui.activity.pressure

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.blankj.utilcode.util.ToastUtils
import com.obvivex.databinding.ActivityAddPressureBinding
import com.obvivex.db.entity.BloodPressureEntity
import com.obvivex.ui.activity.result.PressureResultActivity
import com.obvivex.ui.base.ToolbarActivity
import com.obvivex.ui.dialog.CommonTipDialog
import com.obvivex.ui.viewmodel.PressureModel
import adcallback.AdListener2
import ads.AdManager
import app.analytics.Analytics
import settings.AppSettings
import app.loading.setDebouncedClick
import json.GsonParser
import storage.AgentStorage
import agent.TimeUtil

class AddPressureActivity: ToolbarActivity<PressureModel, ActivityAddPressureBinding>() {
    /**
     * Baseline for the back-press comparison, taken only in edit mode, so it stays null for new
     * readings and back always asks for them.
     */
    private var originalEntity: BloodPressureEntity? = null

    private var entity: BloodPressureEntity? = null
    /**
     * Fixed by whether the intent carried an entity, not by the saved bundle, so it keeps the same
     * value after the activity is recreated.
     */
    private var isEdit = false

    private var source: EntrySource? = null

    override fun observeViewModel() {
        super.observeViewModel()

        // Only a true value acts. The JSON sent to the result page comes from the same instance
        // the dials edited, so it holds the saved values.
        viewModel.saveState.observe(this) {
            if (it) {
                // A new reading goes on to its result page.
                if (!isEdit) startActivity(Intent(this, PressureResultActivity::class.java).putExtra(KEY_DATA, GsonParser.instance().toJson(entity)))
                finish()
            }
        }
        // Any load signal refills the dials from the current entity, whatever value it carries.
        viewModel.loadState.observe(this) {
            populateValues()
        }
    }

    override fun initView(bundle: Bundle?) {
        Analytics.reportCoreEvent("Sum_BloodPressure_Use")

        entity = intent.getStringExtra(KEY_DATA)?.let {
            GsonParser.instance().fromJson(
                it,
                BloodPressureEntity::class.java
            )
        }
        // copy() keeps the baseline apart from the entity the dials change, so later edits do not
        // alter it.
        originalEntity = entity?.copy()

        isEdit = entity != null

        // The saved-state copy, with its unsaved edits, takes precedence over the intent's entity.
        if (entity == null || bundle != null) {
            if (bundle != null) {
                entity = bundle.getString(KEY_DATA)?.let {
                    GsonParser.instance().fromJson(
                        it,
                        BloodPressureEntity::class.java
                    )
                }
            }
            if (entity == null) {
                // A brand-new reading gets a fresh id, fixed starting values and the current time.
                entity = BloodPressureEntity(
                    TimeUtil.newId(),
                    0L,
                    110,
                    70,
                    70,
                    System.currentTimeMillis()
                )
            }
        }
        // If the extra is missing, the source falls back to Tracker. start always puts the extra,
        // so a null source passed to it also ends up as Tracker.
        source = (intent?.getSerializableExtra(KEY_SOURCE) ?: EntrySource.Tracker) as EntrySource


        Analytics.reportNormalEvent(if (isEdit) "BP_EditePage_Show" else "BP_AddPage_Show", "From" to (source?.name ?: ""))

        if (!isEdit) {
            setToolbarTitle(getString(R.string.App_newrecord))
        } else {
            setToolbarTitle(getString(R.string.App_Edite))
            // Delete is offered only when editing, and it does nothing if there is no entity.
            setRightAction(getString(R.string.App_Delete)) {
                val entity = entity ?: return@setRightAction
                viewModel.delete(entity)
            }
        }
        populateValues()

        // Each dial writes into the entity right away, so save and the back-press comparison both
        // see the latest dial positions.
        binding.dialView1.setOnValueChangedListener { value ->
            entity?.let {
                it.contract = value
            }
        }
        binding.dialView2.setOnValueChangedListener { value ->
            entity?.let {
                it.diastole = value
            }
        }
        binding.dialView3.setOnValueChangedListener { value ->
            entity?.let {
                it.pulse = value
            }
        }

        binding.tvSave.setDebouncedClick {
            val entity = entity ?: return@setDebouncedClick

            val eventName = if (isEdit) "BP_EditePage_Save_Click" else "BP_AddPage_Save_Click"
            Analytics.reportNormalEvent(eventName, "From" to (source?.name ?: ""))

            // Example: contract 80 with diastole 90 shows the toast and saves nothing, while equal
            // values pass.
            if (entity.contract < entity.diastole) {
                ToastUtils.showShort(R.string.App_BloodPressure_Toast)
                return@setDebouncedClick
            }

            // The save runs as the callback of the ad step named BloodPressure_Save.
            this@AddPressureActivity.runWithAd(this@AddPressureActivity, "BloodPressure_Save") {
                viewModel.save(entity)
            }
        }

        // The banner container is made visible only once an ad is actually shown.
        AdManager.showBanner(binding.bannerAd, "BloodPressure_Bottom", object : AdListener2(){
            override fun onAdShow(pf: Platform, style: ShowType?) {
                binding.bannerAd.visibility = View.VISIBLE
            }
        })

        binding.ivHand.isVisible = AppSettings.isBp_edit
        if (binding.ivHand.isVisible) {
            // The hint moves from 40dp down to its rest position and back once a second, and
            // repeats for as long as the page lives.
            val offset = AgentStorage.dpToPx(this, 40)
            ObjectAnimator.ofFloat(binding.ivHand, View.TRANSLATION_Y, offset, 0f, offset).also {
                it.duration = 1000
                it.interpolator = android.view.animation.AccelerateDecelerateInterpolator()
                it.repeatCount = ObjectAnimator.INFINITE
                it.start()
            }
        }

        binding.tsView.setup()
        // The picker starts from the entity's timestamp, or 0 if there is no entity, and writes
        // chosen times back into it. In edit mode both callbacks also log events.
        binding.tsView.bindTime(entity?.addTimeStamp ?: 0L, {
            entity?.addTimeStamp = it
            if (isEdit) Analytics.logEvent2("BP_EditePage_SelectTime_Save_Click",false)
        },{
            if (isEdit) Analytics.logEvent2("BP_EditePage_SelectTime_Show",false)
        })
    }

    override fun onBackPressed() {
        val original = originalEntity
        // 编辑内容是否有变化
        if (original != null && original.content().equals(entity?.content(), false)) {
            runWithAd(this, "BloodPressure_Back") {
                super.onBackPressed()
            }
            return
        }

        val dialog = CommonTipDialog.Builder(R.string.App_EditeDialoge_Title, R.string.App_EditeDialoge_Content, null)
        dialog.setConfirmButton(R.string.App_EditeDialoge_Confirm) {
            runWithAd(this, "BloodPressure_Back") {
                super.onBackPressed()
            }
        }
        // Cancel only closes the dialog and keeps the user on the page.
        dialog.setCloseButton(R.string.App_EditeDialoge_Cancle) { }
        dialog.show(supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The page name given to the ad manager follows the mode, so it must match the mode of
        // this page.
        AdManager.onPageClosed(if (isEdit) "BloodPressure_Edit" else "BloodPressure_Add")
    }

    // The entity is kept beside the base state, and the state is flagged as saved
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The dials are refilled by populateValues in initView from the saved entity.
        stateSaved = true
        entity?.let {
            outState.putString(KEY_DATA, GsonParser.instance().toJson(it))
        }
    }

    private fun populateValues() {
        entity?.let {
            binding.dialView1.value = it.contract
            binding.dialView2.value = it.diastole
            binding.dialView3.value = it.pulse
        }
    }

    companion object {
        const val KEY_DATA = "key_data"
        private const val KEY_SOURCE = "key_source"

        /**
         * A null entity opens add mode. A non-null entity is sent as JSON and opens edit mode.
         */
        fun start(context: Activity, source: EntrySource?, entity: BloodPressureEntity?) {
            Intent().also {
                it.setClass(context, AddPressureActivity::class.java)
                if (entity != null) {
                    it.putExtra(
                        KEY_DATA,
                        GsonParser.instance().toJson(entity))
                }
                it.putExtra(KEY_SOURCE, source)

                context.startActivity(it)
            }
        }
    }

    enum class EntrySource {
        Guid,
        Tracker,
        History,
        More,
        Result,
        AddGuide,
        Home
    }
}
