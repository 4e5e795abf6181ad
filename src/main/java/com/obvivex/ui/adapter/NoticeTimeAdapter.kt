package com.obvivex.ui.adapter

import android.app.TimePickerDialog
import android.widget.CompoundButton
import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obvivex.model.NoticeTime
import gd.format
import java.util.Calendar

/** The reminder times of one list (the adapter edits [data] in place): a tap on the time picks a new one, the switch turns it on or off. */
class NoticeTimeAdapter(data: MutableList<NoticeTime>) :
    BaseQuickAdapter<NoticeTime, BaseViewHolder>(R.layout.item_notice_time, data) {

    /** A row's changes; a listener overrides one of the two name sets. */
    interface NoticeTimeCallback {
        fun onSwitchChanged(position: Int, isChecked: Boolean) = onSwitchChange(position, isChecked)
        fun onTimeChanged(position: Int, newTime: Long) = onTimeChange(position, newTime)
        fun onSwitchChange(position: Int, chcked: Boolean) {}
        fun onTimeChange(position: Int, time: Long) {}
    }

    var callback: NoticeTimeCallback? = null

    override fun convert(holder: BaseViewHolder, item: NoticeTime) {
        holder.setText(R.id.tv_time, item.time.format("HH:mm"))
        val switch = holder.getView<CompoundButton>(R.id.switch_notice)
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = item.switch
        switch.setOnCheckedChangeListener { _, checked -> callback?.onSwitchChanged(holder.bindingAdapterPosition, checked) }
        holder.getView<android.view.View>(R.id.tv_time).setOnClickListener {
            val at = Calendar.getInstance().apply { timeInMillis = item.time }
            TimePickerDialog(context, { _, hour, minute ->
                callback?.onTimeChanged(holder.bindingAdapterPosition, timeOfDay(hour, minute))
                notifyItemChanged(holder.bindingAdapterPosition)
            }, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), true).show()
        }
    }

    companion object {
        /** Today at hour:minute. */
        fun timeOfDay(hour: Int, minute: Int): Long = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
}
