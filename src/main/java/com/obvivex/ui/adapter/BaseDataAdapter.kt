/*
 * Binds the list rows shared by several screens: native-ad placeholders, "more" and "add" entries
 * and divider lines, each tied to its layout by a DataType ordinal. Subclasses add their own row
 * types and supply each ad row's place id. When bound, an ad row shows its placeholder and loses
 * its "requested" tag. A later checkShowAd call at that position tags the container and asks
 * AdManager for an ad. AdShowCallback then hides the placeholder, and for Native12 rows clears the
 * tag again. attachAdTracker wires a scroll listener so these checks can follow scrolling.
 */
package com.obvivex.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ads.base.model.NativeViewType
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.obvivex.callback.SimpleScrollStateCallback
import com.obvivex.model.DataType
import ads.AdManager
import gb.AdTracker
import gd.DateFormatter
import logging.Logger
import lc.AdScrollCallback
import adcallback.AdListener2
import com.chad.library.adapter.base.entity.MultiItemEntity
import agent.TimeUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.LinkedBlockingDeque

abstract class BaseDataAdapter<T : MultiItemEntity> :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>() {

    /**
     * Each invoke builds a new deque, so whoever calls it gets a private copy that can be drained
     * without touching anyone else's.
     */
    object ColorTemplateSupplier : () -> LinkedBlockingDeque<String> {
        override fun invoke(): LinkedBlockingDeque<String> {
            val queue = LinkedBlockingDeque<String>()
            queue.addAll(listOf("#5597FB", "#46B4C5", "#BD68FF", "#66B5FF", "#7B78F4", "#FFAE63"))
            return queue
        }
    }

    /**
     * The lazy delegate runs the supplier once, so this deque is the fixed source that colorQueue
     * is refilled from and is never drained itself.
     */
    private val colorTemplates by lazy(ColorTemplateSupplier)

    // Background colors handed out in turn to Native12 placeholders; refilled once used up
    val colorQueue: LinkedBlockingDeque<String> by lazy {
        // Copied rather than shared, so removing colours here leaves colorTemplates full for the
        // next refill.
        LinkedBlockingDeque<String>(colorTemplates)
    }

    /**
     * Several types share one layout (AD1 and AD1_2, AD3 and AD3_1, AD4_1 and AD4_2) and differ
     * only in the NativeViewType passed to the ad request.
     */
    init {
        addItemType(DataType.AD1.ordinal, R.layout.layout_native_1_placeholder)
        addItemType(DataType.AD1_2.ordinal, R.layout.layout_native_1_placeholder)
        addItemType(DataType.AD1_BG.ordinal, R.layout.layout_native_1_bg_placeholder)
        addItemType(DataType.AD2.ordinal, R.layout.layout_native_2_placeholder)
        addItemType(DataType.AD3.ordinal, R.layout.layout_native_3_placeholder)
        addItemType(DataType.AD3_1.ordinal, R.layout.layout_native_3_placeholder)
        addItemType(DataType.AD4.ordinal, R.layout.layout_native_4_placeholder)
        addItemType(DataType.AD4_1.ordinal, R.layout.layout_native_4_1_placeholder)
        addItemType(DataType.AD4_2.ordinal, R.layout.layout_native_4_1_placeholder)
        addItemType(DataType.AD5.ordinal, R.layout.layout_native_5_placeholder)
        addItemType(DataType.AD6.ordinal, R.layout.layout_native_6_placeholder)
        addItemType(DataType.AD9.ordinal, R.layout.layout_native_9_placeholder)
        addItemType(DataType.AD7.ordinal, R.layout.layout_native_7_placeholder)
        addItemType(DataType.AD12.ordinal, R.layout.layout_native_12_placeholder)
        addItemType(DataType.AD13.ordinal, R.layout.layout_native_13_placeholder)
        addItemType(DataType.AD14.ordinal, R.layout.layout_native_14_placeholder)
        addItemType(DataType.AD15.ordinal, R.layout.layout_native_15_placeholder)
        addItemType(DataType.AD16.ordinal, R.layout.layout_native_16_placeholder)
        addItemType(DataType.AD17.ordinal, R.layout.layout_native_17_placeholder)
        addItemType(DataType.More.ordinal, R.layout.item_more)
        addItemType(DataType.More_Science.ordinal, R.layout.item_more_science)
        addItemType(DataType.More_RADIUS0.ordinal, R.layout.item_more_radius0)
        addItemType(DataType.ADD.ordinal, R.layout.item_add)
        addItemType(DataType.Data_Line_4.ordinal, R.layout.item_news_details_line_4)
        addItemType(DataType.Data_Line_12.ordinal, R.layout.item_news_details_line_12)
        addItemType(DataType.Data_Line_80.ordinal, R.layout.item_news_details_line_80)

    }

    /**
     * Handles only ad rows; other types pass through untouched, so subclasses call this first and
     * then bind their own rows.
     */
    override fun convert(holder: BaseViewHolder, item: T) {
        val nativeViewType = toNativeViewType(item.itemType)
        if (nativeViewType != null) {
            // Ad rows are kept out of the recycle pool, so a holder that received an ad view is
            // not rebound to another position.
            holder.setIsRecyclable(false)
            Logger.log("Adapter show placeholderAd:" + getItemPosition(item))
            holder.getView<View>(R.id.placeholderAd).visibility = View.VISIBLE
            // Clearing the tag lets the next checkShowAd for this row send a new request.
            holder.getView<View>(R.id.rl_ad).tag = null
            if (nativeViewType == NativeViewType.Native12) {
                // With six templates, the seventh Native12 row finds the queue empty, gets a
                // refill and starts again from the first colour.
                if (colorQueue.isEmpty()) {
                    colorQueue.addAll(colorTemplates)
                }
                holder.getView<ShapeableImageView>(R.id.iv_bg)
                    .setBackgroundColor(Color.parseColor(colorQueue.removeFirst()))
            }
        }
    }

    /**
     * Called after a Native12 ad shows, so that row's container can be requested again on a later
     * check.
     */
    fun clearAdTag(itemView: View?) {
        if (itemView == null) return
        itemView.findViewById<View>(R.id.rl_ad)?.tag = null
    }

    var adTracker: AdTracker? = null
    fun releaseAdTracker() {
        adTracker?.release()
    }

    /**
     * position is a layout position that counts the header, so the item index drops by one when a
     * header exists. With a header, position 3 reads item 2. If no holder is laid out there,
     * adView is null and nothing happens.
     */
    fun checkShowAd(position: Int, recyclerView: RecyclerView) {
        if (position < 0 || toNativeViewType(getItemViewType(position)) == null) return
        val placeId = getPlaceId(getItem(position - (if (hasHeaderLayout()) 1 else 0)))
        val viewHolder =
            recyclerView.findViewHolderForLayoutPosition(position)
        val holder = viewHolder as? BaseViewHolder
        val adView = holder?.getView<View>(R.id.rl_ad)
        // A tag on the ad container marks that an ad was already requested for it
        if (adView != null && adView.visibility == View.VISIBLE && adView.tag == null) {
            // The tag is set before the request, so repeated scroll checks on the same row send
            // one request, not many.
            adView.tag = true
            val nativeViewType = toNativeViewType(getItemViewType(position))
                ?: return
            Logger.log("Adapter show ad position $position place:$placeId")
            showAd(nativeViewType, viewHolder as BaseViewHolder, placeId)
        }
    }

    /**
     * Keeps the holder and place id of one request, so a reload can repeat it on the same view.
     */
    class AdShowCallback(
        private val placeId: String,
        private val type: NativeViewType,
        private val holder: BaseViewHolder,
        private val adapter: BaseDataAdapter<MultiItemEntity>
    ) : AdListener2() {

        override fun onReload() {
            adapter.showAd(type, holder, placeId)
        }

        override fun onAdClosed() {}

        override fun onLoadResult(error: Int?) {
            // Runs for every load result, with or without an error code, and hides the placeholder
            // either way.
            holder.getView<View>(R.id.placeholderAd).visibility = View.INVISIBLE
        }

        override fun onShowSuccess(
            platform: Platform,
            showType: ShowType,
            price: Double
        ) {
            Logger.log("Adapter show success:$placeId")
            if (type == NativeViewType.Native12) {
                Logger.logWithTag("Adapter show success Native12", "PressureLog")
                try {
                    // Posting to the ad view runs the tag reset after the current layout pass. Any
                    // exception from the lookup is swallowed.
                    holder.getView<View>(R.id.cl_ad)
                        .post { adapter.clearAdTag(holder.itemView) }
                } catch (e: Exception) {
                }
            }
        }
    }

    abstract fun getPlaceId(ad: T): String

    /**
     * Default for rows with no time; subclasses override it to return a real timestamp.
     */
    open fun getItemTimestamp(position: Int): Long {
        return 0L
    }

    /**
     * A null result marks a row as not an ad; convert and checkShowAd both use it as that test.
     */
    fun toNativeViewType(type: Int): NativeViewType? = when (type) {
        DataType.AD1.ordinal -> NativeViewType.Native1
        DataType.AD1_2.ordinal -> NativeViewType.Native1_2
        DataType.AD1_BG.ordinal -> NativeViewType.Native1_BG
        DataType.AD2.ordinal -> NativeViewType.Native2
        DataType.AD3.ordinal -> NativeViewType.Native3
        DataType.AD3_1.ordinal -> NativeViewType.Native3_1
        DataType.AD4.ordinal -> NativeViewType.Native4
        DataType.AD4_1.ordinal -> NativeViewType.Native4_1
        DataType.AD4_2.ordinal -> NativeViewType.Native4_2
        DataType.AD5.ordinal -> NativeViewType.Native5
        DataType.AD6.ordinal -> NativeViewType.Native6
        DataType.AD7.ordinal -> NativeViewType.Native7
        DataType.AD9.ordinal -> NativeViewType.Native9
        DataType.AD12.ordinal -> NativeViewType.Native12
        DataType.AD13.ordinal -> NativeViewType.Native13
        DataType.AD14.ordinal -> NativeViewType.Native14
        DataType.AD15.ordinal -> NativeViewType.Native15
        DataType.AD16.ordinal -> NativeViewType.Native16
        DataType.AD17.ordinal -> NativeViewType.Native17
        else -> null
    }

    fun showAd(
        type: NativeViewType,
        holder: BaseViewHolder,
        placeId: String,
    ) {
        AdManager.showNativeAd(
            holder.getView<ViewGroup>(R.id.rl_ad),
            type,
            placeId,
            ShowType.Mix,
            AdShowCallback(placeId, type, holder, this as BaseDataAdapter<MultiItemEntity>)
        )
    }

    /**
     * Whole hours (3600000 ms) and whole minutes (60000 ms) between now and time pick the text.
     */
    fun getHowLongAgo(
        context: Context,
        time: Long
    ): String {
        val hours = DateFormatter.diffInUnits(TimeUtil.now(), time, 3600000)
        val minutes = DateFormatter.diffInUnits(TimeUtil.now(), time, 60000)
        Logger.log("getHowLongAgo $hours")
        return when {
            // At 24 hours or more a date is shown. A record from this calendar year shows as
            // month/day, and an older one also shows the year.
            hours >= 24 -> {
                val calendar: Calendar = Calendar.getInstance()
                val currentYear: Int = calendar.get(Calendar.YEAR)
                val sdf = SimpleDateFormat("yyyy")
                val nowYear = sdf.format(Date(time))
                if (nowYear == currentYear.toString()) {
                    SimpleDateFormat("MM/dd").format(Date(time))
                } else {
                    SimpleDateFormat("yyyy/MM/dd").format(Date(time))
                }
            }

            // Between 1 and 23 hours the hour count fills the string resource, for example "5H ".
            hours >= 1 -> {
                context.getString(R.string.App_hoursago, "${hours}H ")
            }

            else -> {
                // Under one hour the minute count is used instead, and under one minute gives the
                // "right now" text.
                if (minutes < 1) {
                    context.getString(R.string.App_RightNow)
                } else {
                    context.getString(R.string.App_hoursago, "${minutes}Min ")
                }
            }
        }
    }

    /**
     * The tracker is stored so releaseAdTracker can release it. A second call adds another scroll
     * listener and replaces the stored tracker, so the first one can no longer be released through
     * this adapter.
     */
    fun attachAdTracker(
        recyclerView: RecyclerView,
        bInitState: Boolean = false,
        onScroll: ((List<Int>) -> Unit)? = null
    ) {
        val adTracker = AdTracker(
            recyclerView,
            AdScrollCallback(onScroll, this, recyclerView)
        )
        this.adTracker = adTracker
        recyclerView.addOnScrollListener(SimpleScrollStateCallback.newScrollCallback(adTracker))
    }
}
