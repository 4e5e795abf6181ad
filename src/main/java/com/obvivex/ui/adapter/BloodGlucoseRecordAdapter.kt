/*
 * Shows a list of blood glucose records mixed with ad placeholders, adding one record row type to
 * the types the base adapter registers. Each ListData row holds either a record entity or an ad
 * place id, and its DataType picks the layout. Binding runs the base ad handling first and then
 * fills in the record's value, unit, level, meal status, age and time.
 */
package com.obvivex.ui.adapter

import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.mvvm.base.Ktx
import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.model.DataType
import gd.DateFormatter
import app.api.UserManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import tb.BloodGlucoseLevels
import settings.AppSettings
import java.util.Date

class BloodGlucoseRecordAdapter : BaseDataAdapter<BloodGlucoseRecordAdapter.ListData>() {
    init {
        addItemType(DataType.Data.ordinal, R.layout.item_blood_glucose_record)
    }

    /**
     * Ad rows carry their place id. Record rows keep the default empty string.
     */
    override fun getPlaceId(ad: ListData): String = ad.placeId

    override fun convert(holder: BaseViewHolder, item: ListData) {
        // The base call must come first so ad placeholders are prepared; the check below then
        // limits the rest to record rows.
        super.convert(holder, item)
        if (holder.itemViewType == DataType.Data.ordinal) {
            item.entity?.let { entity ->
                val ret = BloodGlucoseLevels.convertValue(entity.bloodGlucoseValue, null)
                holder.setText(
                    R.id.tv_value, ret.first.toString()
                )
                holder.setText(R.id.tv_unit, ret.second.unitName)

                val status = BloodGlucoseLevels.judgeLevel(entity.bloodGlucoseStatus, entity.bloodGlucoseValue)
                // When no level matches, the colour and label views are left as they were.
                if (null != status) {
                    holder.setBackgroundColor(R.id.siv_status, status.level.color)
                    holder.setText(R.id.tv_status, status.level.label)
                }

                // Meal status label, then the age at the time of the record
                holder.setText(
                    R.id.tv_info,
                    ("" + Ktx.appContext.getString(
                        BloodGlucoseLevels.BloodGlucoseStatus.values()
                            .find { it.code == entity.bloodGlucoseStatus }?.nameRes ?:  R.string.App_before_meal) +
                            " " +
                            Ktx.appContext.getString(R.string.App_Age1) +
                            ":" +
                            if (AppSettings.birthdayTime != 0L)
                                DateFormatter.yearsBetween(Date(AppSettings.birthdayTime), Date(entity.addTimeStamp)) else UserManager.getDefaultTarget())
                )

                holder.setText(
                    R.id.tv_time,
                    DateFormatter.formatTime(entity.addTimeStamp, "MM-dd, HH:mm")
                )
            }
        }
    }

    /**
     * Record rows are built from a type and an entity. Ad rows are built from a place id and a
     * type, with no entity.
     */
    class ListData : MultiItemEntity {
        val dataType: DataType
        val entity: BloodGlucoseEntity?
        var placeId: String = ""

        override val itemType: Int
            get() = dataType.ordinal

        constructor(type: DataType, entity: BloodGlucoseEntity?) {
            this.dataType = type
            this.entity = entity
        }

        constructor(placeID: String, adType: DataType) : this(adType, null) {
            this.placeId = placeID
        }

        override fun toString(): String {
            return "ListData(type=$dataType, BloodGlucoseEntity=$entity)"
        }

        /**
         * Only dataType and entity are compared, not placeId, so two ad rows of the same type with
         * different place ids count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListData) return false
            if (dataType != other.dataType) {
                return false
            } else if (entity != other.entity) {
                return false
            }

            return true
        }

        /**
         * Uses the same two fields as equals, so equal rows hash the same. A null entity adds 0.
         */
        override fun hashCode(): Int {
            var result = dataType.hashCode()
            result = 31 * result + (entity?.hashCode() ?: 0)
            return result
        }
    }
}
