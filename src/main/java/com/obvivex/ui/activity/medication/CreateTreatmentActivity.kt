/*
 * Screen for creating or editing a treatment, with its name, start date, frequency, derived end
 * date, a list of medicines and a list of reminder times. Launcher.start puts the treatment in a
 * companion field and starts the activity with only an INDEX extra. initData moves that treatment
 * into the view model and fills the two adapters. The dialog callbacks change the adapters
 * directly, and the medicine callbacks also call updateEndTime, which derives the end date from
 * the first medicine and the frequency. save builds a TreatmentEntity from these fields and passes
 * it to the view model together with both adapter lists.
 */
package com.obvivex.ui.activity.medication

import util.ScreenUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.doOnAttach
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obvivex.databinding.ActivityCreateTreatmentBinding
import com.obvivex.db.entity.ColorStyle
import com.obvivex.db.entity.Frequency
import com.obvivex.db.entity.MedicationInfoEntity
import com.obvivex.db.entity.MedicationTimeEntity
import com.obvivex.db.entity.TreatmentEntity
import com.obvivex.db.entity.TreatmentsWithAll
import com.obvivex.ui.base.BaseActivity
import com.obvivex.ui.dialog.DateSelectDialog
import com.obvivex.ui.dialog.MedicineFrequencyBottomDialog
import com.obvivex.ui.dialog.MedicineInfoBottomDialog
import com.obvivex.ui.dialog.PickTimeBottomDialog
import com.obvivex.ui.viewmodel.CreateTreatmentViewModel
import ads.AdManager
import app.analytics.Analytics
import gd.DateFormatter
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.ceil

/**
 * 编辑治疗方案
 */
class CreateTreatmentActivity :
    BaseActivity<CreateTreatmentViewModel, ActivityCreateTreatmentBinding>() {

    companion object {
        // Treatment handed to the next opened screen, taken over in initData
        private var treatmentsWithAll: TreatmentsWithAll? = null
        val launcher = Launcher()
    }

    class Launcher {
        fun start(context: Context, index: Int, source: Int, treatment: TreatmentsWithAll?) {
            if (treatment == null) {
                Analytics.reportEvent("Medicine_Add_Show", "From" to source.toString())
            } else {
                Analytics.reportEvent("Medicine_AddDetail_Show", "From" to source.toString())
            }
            // The treatment does not travel in the Intent. It waits here, even when it is null,
            // until initData takes it.
            treatmentsWithAll = treatment
            val intent = Intent(context, CreateTreatmentActivity::class.java)
            intent.putExtra("INDEX", index)
            context.startActivity(intent)
        }
    }

    private var startTime = DateFormatter.startOfDay(System.currentTimeMillis())
    /**
     * -1 means no end date has been computed yet, and effectiveEndTime shows the start date in
     * that case.
     */
    private var endTime = -1L
    private var frequency = Frequency.EVERY_DAY

    override fun initData(savedInstanceState: Bundle?) {
        // The field is cleared after the hand-over, so the companion holds no treatment while this
        // screen is open.
        if (treatmentsWithAll != null) {
            viewModel().treatmentsWithAll = treatmentsWithAll
            treatmentsWithAll = null
        }
        // INDEX is zero-based but the default name counts from one, so INDEX 2 gives number 3.
        val number = intent.getIntExtra("INDEX", 0) + 1
        val b = binding()
        // Push the content below the status bar plus 57
        b.llScroll.doOnAttach {
            val top = ScreenUtils.getStatusBarHeight(it.context) + ScreenUtils.getTopInset(it.context, 57)
            it.setPadding(it.paddingLeft, top, it.paddingRight, it.paddingBottom)
        }
        b.btnBack.setOnClickListener { finish() }
        var name = getString(R.string.App_treatmentName2, number.toString())
        // An existing treatment replaces the default name, dates and frequency. The adapters get
        // copies of its medicines and times, so dialog edits change the copies and not the view
        // model's lists.
        viewModel().treatmentsWithAll?.let { existing ->
            existing.treatment.apply {
                name = this.name
                this@CreateTreatmentActivity.startTime = this.startTime
                this@CreateTreatmentActivity.endTime = this.endTime
                this@CreateTreatmentActivity.frequency = this.frequency
            }
            infoAdapter.setList(existing.medicationInfoList.map { it.copy() })
            timeAdapter.setList(existing.medicationTimeList.map { it.copy() })
        }
        // Only a new treatment gets the three default times. An existing treatment with no times
        // keeps an empty list.
        if (viewModel().treatmentsWithAll == null) {
            timeAdapter.setList(
                listOf(
                    viewModel().defaultTime(8),
                    viewModel().defaultTime(12),
                    viewModel().defaultTime(18),
                )
            )
        }
        showFrequency(frequency)
        showDate(b.tvStartTime, startTime)
        showDate(b.tvEndTime, effectiveEndTime())
        b.etName.setText(name)
        b.btnSave.setOnClickListener { save() }
        b.btnDelete.setOnClickListener {
            // The screen closes only after the view model's delete returns.
            lifecycleScope.launch {
                viewModel().delete()
                finish()
            }
        }
        b.btnAddMedicine.setOnClickListener { showMedicineDialog(null, -1) }
        b.btnAddTime.setOnClickListener { showTimeDialog(null, -1) }
        // Both the frequency and the start date feed into the end date, so changing either one
        // recomputes it.
        b.btnFrequency.setOnClickListener {
            MedicineFrequencyBottomDialog(frequency) {
                frequency = it
                showFrequency(it)
                updateEndTime()
            }.show(supportFragmentManager)
        }
        b.btnStartTime.setOnClickListener {
            DateSelectDialog(startTime, 1, {
                // The picked date is cut to the start of its day, so the day arithmetic in
                // updateEndTime counts whole days.
                startTime = DateFormatter.startOfDay(it)
                showDate(b.tvStartTime, startTime)
                updateEndTime()
            }, true).show(supportFragmentManager)
        }
        b.rvMedicine.layoutManager = LinearLayoutManager(this)
        b.rvTime.layoutManager = LinearLayoutManager(this)
        b.rvMedicine.adapter = infoAdapter
        b.rvTime.adapter = timeAdapter
        AdManager.showBanner(b.bannerAd, "MR_Edit", null)
    }

    /** Stores the treatment as shown, with its medicines and times, then closes. */
    private fun save() {
        // A new treatment falls back to these values: addTime is now, id is 0, and the colour
        // style is INDEX modulo the number of ColorStyle values (with 5 styles, INDEX 7 gives
        // styles[2]).
        val old = viewModel().treatmentsWithAll?.treatment
        val styles = ColorStyle.values()
        val treatment = TreatmentEntity(
            binding().etName.text.toString(), old?.addTime ?: System.currentTimeMillis(), startTime, effectiveEndTime(),
            frequency, old?.colorStyle ?: styles[intent.getIntExtra("INDEX", 0) % styles.size], old?.id ?: 0L
        )
        lifecycleScope.launch {
            // The adapters' live lists are passed, so the dialog edits and the switch states are
            // saved as shown.
            viewModel().save(treatment, infoAdapter.data, timeAdapter.data)
            finish()
        }
    }

    /**
     * The adapters are public so the dialog callbacks can reach them. They are built with the
     * activity, before initData uses them.
     */
    val infoAdapter = MedicationInfoAdapter().apply {
        setOnItemClickListener { _, _, position ->
            showMedicineDialog(data[position], position)
        }
    }

    /**
     * A null info with index -1 means a new medicine. Every other index refers to an existing row,
     * which the callbacks update or remove.
     */
    private fun showMedicineDialog(info: MedicationInfoEntity?, index: Int) {
        MedicineInfoBottomDialog(
            info,
            MedicineSaveCallback(index, this),
            MedicineDeleteCallback(index, this),
        ).show(supportFragmentManager)
    }

    val timeAdapter = MedicationTimeAdapter().apply {
        setOnItemClickListener { _, _, index ->
            showTimeDialog(data[index], index)
        }
        // Only the entity's isOn flag is flipped here, and the row is not rebound.
        setOnItemChildClickListener { _, _, position ->
            data[position].isOn = !data[position].isOn
        }
    }

    /**
     * A new time passes null as the initial time. TimePickCallback writes the picked time back
     * into info itself.
     */
    private fun showTimeDialog(info: MedicationTimeEntity?, index: Int) {
        PickTimeBottomDialog(
            info?.time,
            TimePickCallback(info, index, this),
            TimeDeleteCallback(index, this),
        ).show(supportFragmentManager)
    }

    private fun showFrequency(frequency: Frequency) {
        val text = when (frequency) {
            Frequency.EVERY_DAY -> {
                getString(R.string.App_everyday)
            }

            Frequency.INTERVAL -> {
                getString(R.string.App_nextday)
            }

            Frequency.WORKDAY -> {
                getString(R.string.App_workingday)
            }

            Frequency.WEEKEND -> {
                getString(R.string.App_weekend)
            }
        }
        binding().frequencyText.text = text
    }

    /**
     * Recomputes the end date from the first medicine's amounts and the frequency.
     */
    fun updateEndTime() {
        // With no medicines listed, endTime stays as it was.
        val firstMedicine = infoAdapter.data.firstOrNull() ?: return
        val start = startTime
        val vm = viewModel()
        // The dose count is the total divided by the amount per dose, rounded up. For example, all
        // 30 with once 4 gives ceil(7.5) = 8.
        val count = abs(ceil(firstMedicine.all / firstMedicine.once).toInt())
        // circleSum is the number of calendar days from the start to the last dose, counting both
        // ends.
        var circleSum = when (frequency) {
            Frequency.EVERY_DAY -> {
                count
            }

            Frequency.INTERVAL -> {
                // One dose every other day: 4 doses span 7 days.
                count * 2 - 1
            }

            Frequency.WORKDAY -> {
                val dayOfWeek = DateFormatter.dayOfWeek(start)
                // For dayOfWeek above 5, 8 - dayOfWeek is added to spanDays, which adds 2 for 6
                // and 1 for 7.
                if (dayOfWeek > 5) {
                    vm.spanDays(count, true) + 8 - dayOfWeek
                } else {
                    // afterWeek is 6 - dayOfWeek, for example 3 for dayOfWeek 3. Counts up to that
                    // value span exactly count days. Larger counts add spanDays of the remainder
                    // plus 2.
                    val afterWeek = 6 - dayOfWeek
                    if (count <= afterWeek) {
                        count
                    } else {
                        val offsetWeek = 6 - dayOfWeek
                        offsetWeek + vm.spanDays(count - offsetWeek, true) + 0 + 2
                    }
                }
            }

            Frequency.WEEKEND -> {
                val dayOfWeek = DateFormatter.dayOfWeek(start)
                if (dayOfWeek > 5) {
                    (8 - dayOfWeek).let {
                        val offset = it + 5
                        if (count > it) {
                            offset + vm.spanDays(count - it, false)
                        } else {
                            count
                        }
                    }
                } else {
                    // Below dayOfWeek 6, 6 - dayOfWeek days are added to spanDays, for example 3
                    // for dayOfWeek 3.
                    vm.spanDays(count, false) + 6 - dayOfWeek + 0
                }
            }
        }
        // The 1L keeps the multiplication in Long. circleSum 1 ends on the start date, and
        // circleSum 8 ends 7 days (604,800,000 ms) later.
        endTime = start + (circleSum - 1L) * 24 * 60 * 60 * 1000
        showDate(binding().tvEndTime, effectiveEndTime())

    }

    private fun effectiveEndTime() = if (endTime < 0L) startTime else endTime

    private fun showDate(textView: TextView, time: Long) {
        textView.text = DateFormatter.format(time, "yyyy.MM.dd")
    }

    inner class MedicationInfoAdapter :
        BaseQuickAdapter<MedicationInfoEntity, BaseViewHolder>(
            R.layout.item_medicine_ifno, null
        ) {
        override fun convert(helper: BaseViewHolder, item: MedicationInfoEntity) {
            helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_total, item.all.toString())
                .setText(R.id.tv_once, item.once.toString())
                .setText(R.id.tv_unit, item.unit)
        }
    }

    inner class MedicationTimeAdapter :
        BaseQuickAdapter<MedicationTimeEntity, BaseViewHolder>(
            R.layout.item_medicine_time, null
        ) {
        init {
            // Registering the switch as a child-click view is what makes timeAdapter's child-click
            // listener fire for it.
            addChildClickViewIds(R.id.switch_view)
        }

        override fun convert(helper: BaseViewHolder, item: MedicationTimeEntity) {
            // The switch is set from isOn on every bind, so a recycled row shows its own entity's
            // state.
            helper.setText(R.id.tv_time, DateFormatter.format(item.time, "HH:mm"))
                .getView<SwitchCompat>(R.id.switch_view).isChecked = item.isOn
        }
    }
}
