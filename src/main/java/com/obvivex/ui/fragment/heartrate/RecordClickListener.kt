/*
 * Handles taps on heart-rate list rows. A row carrying an entity opens its details screen by the
 * entity's cid, along with the given source. A row of type More opens the record list screen, and
 * any other row is ignored. The activity comes from a function that is called at click time.
 */
package com.obvivex.ui.fragment.heartrate

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvivex.model.DataType
import com.obvivex.ui.activity.heartrate.HeartRateRecordActivity
import com.obvivex.ui.activity.heartrate.HeartRateRecordDetailsActivity
import com.obvivex.ui.adapter.HeartRateRecordAdapter

/** A record row opens the record for editing; the "more" row opens the tracker page. */
class RecordClickListener(
    private val adapter: HeartRateRecordAdapter,
    private val activity: () -> AppCompatActivity,
    private val source: HeartRateRecordDetailsActivity.Source,
) : OnItemClickListener {

    /**
     * Wraps an activity the caller already holds in a lambda for the primary constructor.
     */
    constructor(adapter: HeartRateRecordAdapter, activity: AppCompatActivity, source: HeartRateRecordDetailsActivity.Source) :
        this(adapter, { activity }, source)

    override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        val entity = item.heartRateEntity
        // An entity takes priority; only rows without one are checked for the More type.
        if (entity != null) {
            HeartRateRecordDetailsActivity.start(activity(), entity.cid, source)
        } else if (item.type == DataType.More) {
            HeartRateRecordActivity.start(activity())
        }
    }
}
