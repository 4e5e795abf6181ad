/*
 * Screen for adding a new blood glucose reading or editing a stored one, chosen by whether a
 * record id came in the Intent. In edit mode the record is loaded off the main thread and the
 * screen closes if it is not found; in add mode a fresh entity is built. After either path the
 * same listeners are wired up. Typed values and unit toggles go through scheduleValueRefresh,
 * which debounces them into the view model's refreshBloodGlucose. Save and back both pass through
 * an interstitial ad first, and back asks for confirmation when curEntity no longer matches the
 * snapshot in originalEntity.
 */
package com.obvivex.ui.activity.bloodglucose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import ads.AdManager
import app.analytics.Analytics
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.databinding.ActivityBloodGlucoseRecordDetailsBinding
import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.ui.base.ToolbarActivity
import com.obvivex.ui.dialog.CommonTipDialog
import com.obvivex.ui.viewmodel.BloodGlucoseRecordDetailsModel
import tb.BloodGlucoseLevels
import tb.BloodGlucoseLevels.BloodGlucoseStatus
import tb.BloodGlucoseLevels.GlucoseUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recorddetails.BackAction
import recorddetails.BackEventObserver
import recorddetails.BannerAdAction
import recorddetails.RecordChangeObserver
import recorddetails.StatusSelectAction
import textwatcher.SimpleTextWatcher
import agent.TimeUtil
import app.loading.setDebouncedClick
import kotlin.math.min

class BloodGlucoseRecordDetailsActivity :
    ToolbarActivity<BloodGlucoseRecordDetailsModel, ActivityBloodGlucoseRecordDetailsBinding>() {

    companion object {
        /**
         * Intent extra keys; a missing cid is read as -1L in initView, which selects add mode.
         */
        const val EXTRA_KEY_CID = "extra_key_cid"
        const val EXTRA_KEY_FROM = "extra_key_from"

        /**
         * Opens the screen with no cid, so it runs in add mode.
         */
        fun start(context: AppCompatActivity, from: PageSource) {
            val intent =
                Intent(context, BloodGlucoseRecordDetailsActivity::class.java).apply {
                    putExtra(EXTRA_KEY_FROM, from)
                }
            context.startActivity(intent)
        }

        /**
         * Opens the screen for the record with this cid, so it runs in edit mode with a Delete
         * action in the toolbar.
         */
        fun startForEdit(context: AppCompatActivity, cid: Long, from: PageSource) {
            val intent =
                Intent(context, BloodGlucoseRecordDetailsActivity::class.java).apply {
                    putExtra(EXTRA_KEY_CID, cid)
                    putExtra(EXTRA_KEY_FROM, from)
                }
            context.startActivity(intent)
        }
    }

    /**
     * Enum values are Serializable, so they can travel as an Intent extra; text is sent as the
     * "From" parameter of every analytics event on this screen.
     */
    enum class PageSource(val text: String) {
        GUID("Guid"),
        MAIN("Main"),
        HOME("Home"),
        HISTORY("History"),
        MORE("More"),
        LIST("List"),
        Result("Result"),
        AddGuide("AddGuide"),
        Tracker("Tracker")
    }

    /**
     * Baseline copy used by onBackPressed to detect changes; it stays null until loading finishes,
     * so a back press before then skips the confirmation and never touches curEntity.
     */
    var originalEntity: BloodGlucoseEntity? = null
    /**
     * Assigned inside the initView coroutine; listeners and updateStatusUi read it, so they must
     * not run before that assignment.
     */
    lateinit var curEntity: BloodGlucoseEntity
    /**
     * Only the most recent refresh job is kept, because scheduleValueRefresh cancels this one
     * before starting another.
     */
    var pendingCalcJob: Job? = null
    /**
     * Read once when the activity is constructed; the unit toggles change it later.
     */
    var unit: GlucoseUnit = BloodGlucoseLevels.getUnit()
    var isEdit:Boolean = false
    /**
     * Stays HOME when the Intent has no from extra or it is not a PageSource.
     */
    var from:PageSource = PageSource.HOME

    /**
     * Runs once just before the field is first drawn, so the view is attached when it asks for
     * focus and the soft keyboard.
     */
    private class ShowKeyboardRunnable(private val activity:BloodGlucoseRecordDetailsActivity,private val view: View)  : Runnable {
        override fun run() {
            view.requestFocus()
            activity.getSystemService(Context.INPUT_METHOD_SERVICE).let {
                val manager = it as InputMethodManager
                manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }


    override fun observeViewModel() {
        super.observeViewModel()
        mViewModel.addEvent.observe(this, RecordChangeObserver(this, 0))
        mViewModel.back.observe(this, BackEventObserver(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        Analytics.reportCoreEvent("Sum_BloodSuger_Use")
        // -1L is the default used when no cid was passed, so it marks add mode.
        val bloodGlucoseCid = intent.getLongExtra(EXTRA_KEY_CID, -1L)
        isEdit = bloodGlucoseCid != -1L

        // The show event is only reported when the extra is a PageSource.
        intent.getSerializableExtra(EXTRA_KEY_FROM).apply {
            if (this is PageSource){
                from = this
                if (isEdit){
                    Analytics.reportNormalEvent("BS_EditePage_Show", Pair("From", this.text))
                }else{
                    Analytics.reportNormalEvent("BS_AddPage_Show", Pair("From", this.text))
                }
            }
        }

        // Runs in lifecycleScope, so the IO query is cancelled with the activity; all view setup
        // below waits until curEntity is set.
        lifecycleScope.launch {
            mViewBind.let { binding ->
                if (bloodGlucoseCid == -1L) {
                    setToolbarTitle(getString(R.string.App_newrecord))
                    curEntity = BloodGlucoseEntity(TimeUtil.generateId(), 0L, 0f, 1, System.currentTimeMillis())
                    // A copy, because curEntity is changed in place later (for example
                    // addTimeStamp), and the baseline must keep the starting values.
                    originalEntity = curEntity.copy()
                } else {
                    setToolbarTitle(getString(R.string.App_Edite))
                    setRightAction(
                        getString(R.string.App_Delete),
                        DeleteRecordAction(this@BloodGlucoseRecordDetailsActivity,bloodGlucoseCid)
                    )
                    val entity = withContext(Dispatchers.IO) {
                        mViewModel.queryRecord(bloodGlucoseCid)
                    }
                    // The record could not be loaded, so the screen closes and nothing below is
                    // wired up.
                    if (entity == null) {
                        finish()
                        return@launch
                    }
                    curEntity = entity
                    originalEntity = entity.copy()
                    // Value shown in the currently selected unit
                    val numberToFloat = BloodGlucoseLevels.convertValue(entity.bloodGlucoseValue, null).first.toFloat()
                    val numberToInt = numberToFloat.toInt()
                    // A whole value such as 100.0 is shown as "100", while 5.5 stays "5.5".
                    val isInt = numberToInt.toFloat() == numberToFloat
                    try {
                        if (isInt) {
                            binding.etBloodGlucoseValue.setText("${numberToInt}")
                        } else {
                            binding.etBloodGlucoseValue.setText("${numberToFloat}")
                        }
                    } catch (e: Exception) {
                        binding.etBloodGlucoseValue.setText("${numberToFloat}")
                    }
                    // Puts the cursor after the last character so typing continues at the end.
                    binding.etBloodGlucoseValue.setSelection(binding.etBloodGlucoseValue.text?.length ?: 0)
                }
                binding.measureAttrView.setup()

                // The first lambda stores the picked time into curEntity and reports the save; the
                // second only reports that the picker was shown.
                binding.measureAttrView.bindTime(curEntity.addTimeStamp, {
                    if (isEdit){
                        Analytics.reportNormalEvent("BS_EditePage_SelectTime_Save_Click", Pair("From", from.text))
                    }else{
                        Analytics.reportNormalEvent("BS_AddPage_SelectTime_Save_Click", Pair("From", from.text))
                    }
                    curEntity.addTimeStamp = it},{
                    if (isEdit){
                        Analytics.reportNormalEvent("BS_EditePage_SelectTime_Show", Pair("From", from.text))
                    }else{
                        Analytics.reportNormalEvent("BS_AddPage_SelectTime_Show", Pair("From", from.text))
                    }
                })
                binding.etBloodGlucoseValue.addTextChangedListener(SimpleTextWatcher {
                    // An empty field counts as "0", so clearing the field never fails to parse.
                    val value = if (it.isEmpty()) "0" else it
                    var number = 0f
                    try {
                        // "12." parses as 12 and "5,5" parses as 5.5. On any parse failure number stays
                        // 0, which passes both limit checks below.
                        number = value.let { input ->
                            if (input.endsWith(".")) {
                                input.replace(".", "").toFloat()
                            } else if (input.endsWith(",")) {
                                input.replace(",", "").toFloat()
                            } else if (input.contains(",")) {
                                input.replace(",", ".").toFloat()
                            } else {
                                input.toFloat()
                            }
                        }
                    }catch (e: Exception){}

                    // Drop the last typed character when the value exceeds 999 or has more than one decimal
                    try {
                        // For example, typing "1000" parses to 1000, so the text drops back to
                        // "100" and the cursor is limited to position 3; setText fires this
                        // watcher again with the shorter text.
                        if (number > 999f) {
                            val curPos = mViewBind.etBloodGlucoseValue.selectionStart
                            mViewBind.etBloodGlucoseValue.setText(it.substring(0, it.length - 1))
                            mViewBind.etBloodGlucoseValue.setSelection(min(curPos, 3))
                        }
                        // For example, "5.55" splits into "5" and "55"; the second part has 2
                        // characters, so the last one is removed, giving "5.5".
                        val split = value.split(".")
                        if (split.size > 1 && split[1].length > 1) {
                            val curPos = mViewBind.etBloodGlucoseValue.selectionStart
                            mViewBind.etBloodGlucoseValue.setText(it.substring(0, it.length - 1))
                            mViewBind.etBloodGlucoseValue.setSelection(min(curPos, 3))
                        }
                    }catch (e : Exception){}

                    // Each keystroke cancels the previous pending refresh, so refreshBloodGlucose
                    // only runs once typing pauses for 500 ms.
                    scheduleValueRefresh(this@BloodGlucoseRecordDetailsActivity, 500)
                })
                binding.tvBloodGlucoseUnitMg.setDebouncedClick {
                    // A unit change uses a 10 ms delay, so the conversion runs almost at once.
                    unit = GlucoseUnit.MG_DL
                    scheduleValueRefresh(this@BloodGlucoseRecordDetailsActivity, 10)
                }
                binding.tvBloodGlucoseUnitMmol.setDebouncedClick {
                    unit = GlucoseUnit.MMOL_L
                    scheduleValueRefresh(this@BloodGlucoseRecordDetailsActivity, 10)
                }
                binding.tvSave.setDebouncedClick {
                    if (isEdit){
                        Analytics.reportNormalEvent("BS_EditePage_Save_Click", Pair("From", from.text))
                    }else{
                        Analytics.reportNormalEvent("BS_AddPage_Save_Click", Pair("From", from.text))
                    }
                    // The record is written only in the ad callback, after the interstitial step
                    // has finished.
                    showInterstitialAd(this@BloodGlucoseRecordDetailsActivity,"BloodSugar_Save") {
                        mViewModel.insertOrUpdateRecord(curEntity)
                    }
                }

                AdManager.showBannerAd(binding.bannerAd, "BloodSugar_Bottom", BannerAdAction(this@BloodGlucoseRecordDetailsActivity))

                // Sets up the unit toggles, status and colours from the entity that was just
                // created or loaded.
                updateStatusUi(this@BloodGlucoseRecordDetailsActivity)
                // OneShotPreDrawListener removes itself after the first pre-draw, so the keyboard
                // is requested only once.
                OneShotPreDrawListener.add(binding.etBloodGlucoseValue, ShowKeyboardRunnable(this@BloodGlucoseRecordDetailsActivity,binding.etBloodGlucoseValue))
            }
        }
    }

    override fun onBackPressed() {
        // Ask before leaving when the record differs from its loaded state
        val original = originalEntity
        // BloodGlucoseEntity has copy(), so it is a data class whose toString lists every primary
        // constructor property; two unequal strings mean some field was edited.
        if (original != null && original.toString() != curEntity.toString()) {
            run {
                val builder = CommonTipDialog.Builder(
                    R.string.App_EditeDialoge_Title,
                    R.string.App_EditeDialoge_Content,
                    null
                )
                builder.setConfirmButton(R.string.App_EditeDialoge_Confirm) {
                    // Confirming leaves through the ad and BackAction; the close button's handler
                    // is empty and does nothing further.
                    showInterstitialAd(this@BloodGlucoseRecordDetailsActivity, "BloodSugar_Back", BackAction(this@BloodGlucoseRecordDetailsActivity))
                }
                builder.setCloseButton(R.string.App_EditeDialoge_Cancle) {

                }
                builder.show(supportFragmentManager)
            }
            // Returns so the unconditional exit below does not run while the dialog is open.
            return
        }
        // Nothing changed, so the screen leaves without asking.
        showInterstitialAd(this@BloodGlucoseRecordDetailsActivity,"BloodSugar_Back", BackAction(this@BloodGlucoseRecordDetailsActivity))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad placement name to release depends on the mode, add or edit.
        if (isEdit){
            AdManager.releaseAd("BloodSugar_Edit")
        }else{
            AdManager.releaseAd("BloodSugar_Add")
        }
    }

    /**
     * Does nothing at all, including the Save button state, when curEntity's status code matches
     * no BloodGlucoseStatus. Otherwise it highlights the selected unit toggle, binds the status
     * picker and colours the value from BloodGlucoseLevels.judge.
     */
    fun updateStatusUi(activity: BloodGlucoseRecordDetailsActivity) {
        val bloodGlucoseStatus = activity.curEntity.bloodGlucoseStatus
        val currentStatus = BloodGlucoseStatus.values().firstOrNull { it.code == bloodGlucoseStatus }
        currentStatus?.let {
            activity.mViewBind.apply {
                if (activity.unit == GlucoseUnit.MG_DL) {
                    tvBloodGlucoseUnitMg.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    tvBloodGlucoseUnitMg.setBackgroundResource(R.color.c5)
                    tvBloodGlucoseUnitMg.typeface = ResourcesCompat.getFont(activity, R.font.rubik_semibold)
                    tvBloodGlucoseUnitMmol.setTextColor(ContextCompat.getColor(activity, R.color.t1))
                    tvBloodGlucoseUnitMmol.setBackgroundResource(R.color.c1)
                    tvBloodGlucoseUnitMmol.typeface = ResourcesCompat.getFont(activity, R.font.rubik_regular)
                } else if (activity.unit == GlucoseUnit.MMOL_L) {
                    tvBloodGlucoseUnitMmol.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    tvBloodGlucoseUnitMmol.setBackgroundResource(R.color.c5)
                    tvBloodGlucoseUnitMmol.typeface = ResourcesCompat.getFont(activity, R.font.rubik_semibold)
                    tvBloodGlucoseUnitMg.setTextColor(ContextCompat.getColor(activity, R.color.t1))
                    tvBloodGlucoseUnitMg.setBackgroundResource(R.color.c1)
                    tvBloodGlucoseUnitMg.typeface = ResourcesCompat.getFont(activity, R.font.rubik_regular)
                }
                val judged = BloodGlucoseLevels.judge(
                    it,
                    activity.curEntity.bloodGlucoseValue,
                )
                val listStatus = BloodGlucoseStatus.values()
                // The labels follow enum order, and listStatus is passed along in that same order
                // so a picked index maps back to its status.
                val list = listStatus.map { status ->
                    activity.getString(status.nameRes)
                }
                measureAttrView.bindStatus(it.nameRes, list, StatusSelectAction(activity, listStatus))
                // A value of 0, as in a new record, gets the neutral t2 colour instead of a judged
                // level colour.
                if (activity.curEntity.bloodGlucoseValue == 0f) {
                    etBloodGlucoseValue.setTextColor(ContextCompat.getColor(activity, R.color.t2))
                } else {
                    etBloodGlucoseValue.setTextColor(judged.level.color)
                }
                // Save is enabled only when the field has text, even if that text parses as 0.
                tvSave.isEnabled = !etBloodGlucoseValue.text.isNullOrEmpty()
            }
        }
    }

    /**
     * The field text and the unit are read when this is called, not when the delay ends; an empty
     * field is sent as "0".
     */
    fun scheduleValueRefresh(
        activity: BloodGlucoseRecordDetailsActivity,
        delayMs: Long,
    ) {
        // Cancelling first means a burst of calls results in a single refresh, the last one.
        activity.pendingCalcJob?.cancel()
        val inputText = activity.mViewBind.etBloodGlucoseValue.text.toString()
        val value = inputText.ifEmpty { "0" }
        val currentUnit = activity.unit
        activity.pendingCalcJob = activity.lifecycleScope.launch {
            delay(delayMs)
            activity.mViewModel.refreshBloodGlucose(activity.curEntity, value, currentUnit)
        }
    }

    /**
     * Calls ToolbarActivity's onBackPressed directly, skipping this class's confirmation and ad
     * steps.
     */
    fun callSuperOnBackPressed() {
        super<ToolbarActivity>.onBackPressed()
    }

}
