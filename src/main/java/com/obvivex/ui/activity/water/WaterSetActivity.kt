/*
 * Lets the user set the daily cup target, the water amount and a list of reminder times. The cup
 * target is edited in a text field with minus and plus buttons; Save writes a value clamped to
 * 1..10 to AppSettings, and Cancel puts back cupCount, the last saved value. The wheel writes
 * AppSettings.waterAmount on every change. Reminder times live in the adapter's list. Each add,
 * edit, toggle or delete, whether from showTimePicker or a row switch, passes the whole list to
 * mViewModel.saveTimes and sets NoticeStateHolder.hasChanges.
 */
package com.obvivex.ui.activity.water

import app.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.appsinnova.android.bloodsugardiary.R
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obvivex.databinding.ActivitySetWaterBinding
import com.obvivex.model.DrinkWaterTime
import com.obvivex.ui.base.ToolbarActivity
import com.obvivex.ui.dialog.PickTimeBottomDialog
import com.obvivex.ui.viewmodel.WaterSetViewModel
import app.loading.setDebouncedClick
import kotlinx.coroutines.launch
import notice.NoticeStateHolder
import settings.AppSettings
import gd.DateFormatter

class WaterSetActivity : ToolbarActivity<WaterSetViewModel, ActivitySetWaterBinding>() {

    /**
     * Tapping a row opens the picker for that item at its position, which is edit mode. The switch
     * flips isOn on the list's own object and saves the full list, not just the changed row.
     */
    val adapter = DrinkWaterTimeAdapter().apply {
        setOnItemClickListener { _, _, position ->
            showTimePicker(getItem(position), position)
        }
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.switch_view -> {
                    val item = getItem(position)
                    item.isOn = !item.isOn
                    mViewModel.saveTimes(data)
                    NoticeStateHolder.hasChanges = true
                }
            }
        }
    }
    /**
     * Holds the last saved cup count, so Cancel can undo unsaved edits in the text field.
     */
    var cupCount = AppSettings.waterCups

    companion object {
        const val DEFAULT_INDEX = 0
    }

    class DrinkWaterTimeAdapter : BaseQuickAdapter<DrinkWaterTime, BaseViewHolder>(
        R.layout.item_drink_water_time,
        null
    ) {
        init {
            // Registering the switch here is what sends its taps to the child-click listener
            // rather than the row's item-click listener.
            addChildClickViewIds(R.id.switch_view)
        }

        override fun convert(holder: BaseViewHolder, item: DrinkWaterTime) {
            holder.setText(R.id.tv_time, DateFormatter.format(item.time, "HH:mm"))
            (holder.getView<SwitchCompat>(R.id.switch_view)).isChecked = item.isOn
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        Analytics.logEvent("Sum_WaterSetting_Show", false)
        val title = getString(R.string.App_Step16)
        setToolbarTitle(title)
        mViewBinding.ivBack.setOnClickListener { finish() }
        //饮水杯数设置
        mViewBinding.etCups.setText(cupCount.toString())

        (arrayOf(mViewBinding.tvCancelCups, mViewBinding.tvSaveCups)).let {
            // Focus only reveals Cancel and Save. Nothing hides them again until one of the two is
            // pressed.
            mViewBinding.etCups.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        it.forEach { view ->
                            view.visibility = View.VISIBLE
                        }
                    }
                }
        }
        setDebouncedClick(mViewBinding.ivCupsReduce) {
            mViewBinding.tvCancelCups.visibility = View.VISIBLE
            mViewBinding.tvSaveCups.visibility = View.VISIBLE
            val cup = if (mViewBinding.etCups.text?.isBlank() == true) {
                0
            } else {
                mViewBinding.etCups.text.toString().toInt()
            }.minus(1).coerceAtLeast(1).coerceAtMost(10)
            mViewBinding.etCups.setText(cup.toString())
        }
        setDebouncedClick(mViewBinding.ivCupsAdd) {
            mViewBinding.tvCancelCups.visibility = View.VISIBLE
            mViewBinding.tvSaveCups.visibility = View.VISIBLE
            val cup = if (mViewBinding.etCups.text?.isBlank() == true) {
                0
            } else {
                mViewBinding.etCups.text.toString().toInt()
            }.plus(1)
            // Going past 10 shows a toast and leaves the text as it was. For example, "10" gives
            // 11, so the field keeps "10". A blank field gives 1.
            if (cup > 10) {
                ToastUtils.showShort(R.string.App_WaterCup)
            } else {
                mViewBinding.etCups.setText(
                    cup.coerceAtLeast(1).coerceAtMost(10).toString()
                )
            }
        }

        setDebouncedClick(mViewBinding.tvCancelCups) {
            mViewBinding.tvCancelCups.visibility = View.GONE
            mViewBinding.tvSaveCups.visibility = View.GONE
            mViewBinding.etCups.setText(cupCount.toString())
            // Writing cupCount back keeps AppSettings in step with the restored text.
            AppSettings.setWaterCups(cupCount)

            mViewBinding.etCups.clearFocus()
            KeyboardUtils.hideSoftInput(this)
        }
        setDebouncedClick(mViewBinding.tvSaveCups) {
            mViewBinding.tvCancelCups.visibility = View.GONE
            mViewBinding.tvSaveCups.visibility = View.GONE
            val cup = if (mViewBinding.etCups.text?.isBlank() == true) {
                0
            } else {
                mViewBinding.etCups.text.toString().toInt()
            }
            // Out-of-range input is still saved after clamping. For example, "15" shows the toast
            // and then stores 10, while blank or "0" stores 1.
            if (cup > 10) {
                ToastUtils.showShort(R.string.App_WaterCup)
            }
            val count = cup.coerceAtLeast(1).coerceAtMost(10)
            AppSettings.setWaterCups(count)
            mViewBinding.etCups.setText(
                count.toString()
            )

            mViewBinding.etCups.clearFocus()
            KeyboardUtils.hideSoftInput(this)
            // Reads the value back from AppSettings so that a later Cancel restores exactly what
            // was stored.
            cupCount = AppSettings.waterCups
        }
        mViewBinding.tuneWheel.setValue(AppSettings.waterAmount)

        mViewBinding.tvWaterValue.setText(AppSettings.waterAmount.toString())
        mViewBinding.tuneWheel.setValueChangeListener { _, value, _ ->
            mViewBinding.tvWaterValue.setText(value.toString())
            // There is no separate save step here; each move of the wheel is stored straight away.
            AppSettings.waterAmount = value
        }
        mViewBinding.rvTimes.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvTimes.adapter = adapter
        // Passing null and -1 puts showTimePicker in add mode.
        setRightAction(getString(R.string.App_Water_AddTime)) { showTimePicker(null, -1) }
    }

    /**
     * With an item and a position of 0 or more, the picker edits that item. With null and -1, it
     * adds a new, switched-on time. Delete is offered only for an existing item.
     */
    fun showTimePicker(drinkWaterTime: DrinkWaterTime?, position: Int) {
        PickTimeBottomDialog(
            initTime = drinkWaterTime?.time,
            onInit = {
                drinkWaterTime?.time = it
                NoticeStateHolder.hasChanges = true
                // A negative position means a new time is being added
                if (position < 0) {
                    for (existing in adapter.data) {
                        // Times are compared by whole minutes, so 08:30:15 and 08:30:45 count as
                        // duplicates. Only new entries are checked this way; edits are not.
                        if (it / 60000 == existing.time / 60000) {
                            // 重复的
                            ToastUtils.showShort(R.string.App_Setting_Complete)
                            return@PickTimeBottomDialog
                        }
                    }
                    adapter.addData(drinkWaterTime ?: DrinkWaterTime(it, true))
                    mViewModel.saveTimes(adapter.data)
                    ToastUtils.showShort(R.string.App_RecordNotice_AddSuccess)
                } else {
                    // The edited object was already changed in place above, so redrawing its row
                    // is enough to show the new time.
                    adapter.notifyItemChanged(position)
                    mViewModel.saveTimes(adapter.data)
                }
            },
            onDelete = if (drinkWaterTime != null) ({
                if (position >= 0) {
                    adapter.removeAt(position)
                    mViewModel.saveTimes(adapter.data)
                    NoticeStateHolder.hasChanges = true
                }
            }) else null,
            buttonBackground = R.drawable.btn_c7_blue
        ).show(supportFragmentManager)
    }

    /**
     * The list is filled straight from AppSettings.drinkWaterTimes. setList replaces whatever rows
     * the adapter held before.
     */
    override fun initData() {
        lifecycleScope.launch {
            with(mViewModel) {
                adapter.setList(AppSettings.drinkWaterTimes)
            }
        }
    }

}
