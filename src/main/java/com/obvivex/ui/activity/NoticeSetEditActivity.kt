/*
 * Edits the reminder times of one measure type, taken from the launch extra, in two recycler
 * lists: the plain list and the extra one, which NoticeStateHolder loads when its flag is true.
 * Each list has its own adapter and callback. Each add button opens a 24-hour time picker set to
 * the current time, and the chosen time goes to the add listener for that list. The companion's
 * getters and savers let those listeners reach the activity's lists and write them back through
 * NoticeStateHolder under the same type, with the flag picking the list.
 */
package com.obvivex.ui.activity

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivityNoticeSetEditBinding
import com.obvivex.model.NoticeTime
import com.obvivex.ui.adapter.NoticeTimeAdapter
import com.obvivex.ui.base.BaseActivity
import measure.MeasureSource
import notice.NoticeStateHolder
import java.util.Calendar

/**
 * The reminder times of one measure type, in two lists (the reminder times and the extra ones):
 * add a time, change it, switch it on or off; every change is stored at once.
 */
class NoticeSetEditActivity : BaseActivity<BaseViewModel, ActivityNoticeSetEditBinding>() {

    /**
     * Each adapter is built on the first read of value, in initView, around the same list object
     * that the matching companion getter returns, so edits made to those lists are what the
     * adapters show.
     */
    val noticeTimeAdapter = lazy { NoticeTimeAdapter(noticeTimes) }
    val switchedNoticeTimeAdapter = lazy { NoticeTimeAdapter(switchedNoticeTimes) }
    /**
     * Each list is loaded once per activity, on first access; with no type in the intent, the
     * Pressure lists load, because getNoticeType falls back to Pressure.
     */
    private val noticeTimes by lazy { NoticeStateHolder.getNoticeTimes(getNoticeType()) }
    private val switchedNoticeTimes by lazy { NoticeStateHolder.getNoticeTimes(getNoticeType(), true) }

    /**
     * The safe cast means a missing extra, or one that is not a MeasureSource, gives Pressure
     * instead of throwing.
     */
    fun getNoticeType(): MeasureSource = intent.getSerializableExtra(KEY_TYPE) as? MeasureSource ?: MeasureSource.Pressure

    fun getGuideFrom(): MeasureSource = getNoticeType()

    /** Stores the extra list, which [NoticeTimeListener] edits. */
    fun saveNoticeTimes(list: ArrayList<NoticeTime>) = saveSwitchedNoticeTimes(this, list)

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tvTitle.setText(R.string.notice_set_title)
        mViewBind.rvTimes.layoutManager = LinearLayoutManager(this)
        mViewBind.rvTimes.adapter = noticeTimeAdapter.value.apply {
            // Inside apply, this is the adapter, so each listener gets both the adapter and the
            // activity; the plain list gets NoticeSwitchListener and the extra list gets
            // NoticeTimeListener.
            callback = NoticeSwitchListener(this, this@NoticeSetEditActivity)
        }
        mViewBind.rvSwitchedTimes.layoutManager = LinearLayoutManager(this)
        mViewBind.rvSwitchedTimes.adapter = switchedNoticeTimeAdapter.value.apply {
            callback = NoticeTimeListener(this, this@NoticeSetEditActivity)
        }
        mViewBind.tvAdd.setOnClickListener { pickTime(AddNoticeTimeListener(this)) }
        mViewBind.tvAddSwitched.setOnClickListener { pickTime(AddSwitchedNoticeTimeListener(this)) }
    }

    private fun pickTime(onPicked: (Long) -> Unit) {
        val now = Calendar.getInstance()
        // The last argument makes the picker 24-hour; the picked hour and minute go through
        // NoticeTimeAdapter.timeOfDay into the Long that the add listener takes.
        TimePickerDialog(this, { _, hour, minute -> onPicked(NoticeTimeAdapter.timeOfDay(hour, minute)) },
            now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show()
    }

    companion object {
        private const val KEY_TYPE = "key_notice_type"

        fun start(context: Context, type: MeasureSource) {
            context.startActivity(Intent(context, NoticeSetEditActivity::class.java).putExtra(KEY_TYPE, type))
        }

        fun getNoticeTimes(activity: NoticeSetEditActivity): ArrayList<NoticeTime> = activity.noticeTimes

        /**
         * Both savers write under the activity's own type; the trailing true in
         * saveSwitchedNoticeTimes selects the extra list, matching the lazy load of
         * switchedNoticeTimes.
         */
        fun saveNoticeTimes(activity: NoticeSetEditActivity, list: ArrayList<NoticeTime>) =
            NoticeStateHolder.saveNoticeTimes(activity.getNoticeType(), list)

        fun getSwitchedNoticeTimes(activity: NoticeSetEditActivity): ArrayList<NoticeTime> = activity.switchedNoticeTimes

        fun saveSwitchedNoticeTimes(activity: NoticeSetEditActivity, list: ArrayList<NoticeTime>) =
            NoticeStateHolder.saveNoticeTimes(activity.getNoticeType(), list, true)

        /** Checks the reminders again after a time was added. */
        fun refreshNotice(activity: NoticeSetEditActivity, type: MeasureSource, switched: Boolean) {
            NoticeStateHolder.updateState(activity, false)
        }
    }
}
