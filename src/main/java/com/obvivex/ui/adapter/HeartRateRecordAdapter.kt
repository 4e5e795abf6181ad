/*
 * Binds heart-rate records to list rows, where each ListData either wraps a HeartRateEntity or,
 * through its second constructor, carries only a placeId and a row type. convert lets the base
 * class bind first. For Data rows it then fills the value, level colour and text, the
 * activity-and-age line and the time from the entity, and for More rows it fills the label
 * resource.
 */
package com.obvivex.ui.adapter

import android.view.View
import androidx.annotation.StringRes
import app.api.UserManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.db.entity.HeartRateEntity
import com.obvivex.model.DataType
import gd.DateFormatter
import java.util.Date
import com.chad.library.adapter.base.entity.MultiItemEntity
import tb.HeartRateLevels
import settings.AppSettings

class HeartRateRecordAdapter : BaseDataAdapter<HeartRateRecordAdapter.ListData>() {
    init {
        addItemType(DataType.Data.ordinal, R.layout.item_heart_rate_record)
    }

    override fun getPlaceId(item: ListData): String {
        return item.placeId
    }

    override fun convert(holder: BaseViewHolder, item: ListData) {
        super.convert(holder, item)
        when (holder.itemViewType) {
            DataType.Data.ordinal -> {
                holder.getView<View>(R.id.cl_item)
                    .setBackgroundResource(R.drawable.bg_radius14_c1)
                kotlin.run {
                    // Rows without an entity leave the block here, so none of the views below are
                    // set for them.
                    val entity = item.heartRateEntity ?: return@run
                    holder.setText(R.id.tv_bpm_value, entity.bmpValue.toString())
                    // levelOf may return null, in which case the status swatch and status text are
                    // not touched.
                    HeartRateLevels.levelOf(
                        entity.bmpStatus,
                        entity.bmpValue
                    )?.run {
                        holder.setBackgroundColor(R.id.siv_status, color)
                        holder.setText(R.id.tv_status, text)
                    }
                    // A bmpStatus matching no HeartRateStatus value falls back to the sitting
                    // label, so an unknown status still prints the sitting text, the Age1 label
                    // and the age.
                    val status =
                        HeartRateLevels.HeartRateStatus.values().firstOrNull { it.value == entity.bmpStatus }
                    val statusTextRes = status?.stringRes ?: R.string.App_sitting
                    // 未设置出生时间时使用默认年龄，否则按记录时间计算年龄
                    val ageStr =
                        "${context.getString(statusTextRes)} ${context.getString(R.string.App_Age1)}:" +
                                (if (AppSettings.birthTimeStamp == 0L) UserManager.getDefaultTarget() else DateFormatter.ageBetween(
                                    Date(AppSettings.birthTimeStamp),
                                    Date(entity.addTimeStamp)
                                ))
                    holder.setText(R.id.tv_age, ageStr)
                    // Shows month, day and 24-hour time, e.g. 03-07, 14:05.
                    holder.setText(
                        R.id.tv_time,
                        DateFormatter.formatTime(entity.addTimeStamp, "MM-dd, HH:mm")
                    )
                }
            }
            DataType.More.ordinal -> {
                holder.setText(R.id.tv_more, item.moreLabelRes)
            }
        }
    }

    class ListData(
        val type: DataType,
        val heartRateEntity: HeartRateEntity?
    ) : MultiItemEntity {
        var placeId: String = ""
        @StringRes
        var moreLabelRes: Int = R.string.App_More

        /**
         * Builds an entity-less row of the given type, keyed by the placeId that getPlaceId
         * returns.
         */
        constructor(placeId: String, adType: DataType) : this(adType, null) {
            this.placeId = placeId
        }

        override val itemType: Int
            get() = type.ordinal

        override fun toString(): String {
            return "ListData(type=$type, heartRateEntity=$heartRateEntity)"
        }

        /**
         * Only type and heartRateEntity are compared; placeId and moreLabelRes are ignored, so two
         * entity-less rows of one type are equal even with different placeIds.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListData) return false
            if (type != other.type) return false
            if (heartRateEntity != other.heartRateEntity) return false
            return true
        }

        /**
         * Mixes the same two fields as equals, with a null entity adding 0, so equal rows hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (heartRateEntity?.hashCode() ?: 0)
            return result
        }
    }
}
