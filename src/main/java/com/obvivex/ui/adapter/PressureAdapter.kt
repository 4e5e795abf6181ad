package com.obvivex.ui.adapter

import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obvivex.model.DataType
import com.obvivex.model.PressureBean
import gd.DateFormatter

/**
 * Blood-pressure rows ("120/80 mmHg", pulse, time) between the ad rows of the base class; an ad
 * row's place id is [placePrefix] followed by its position.
 */
class PressureAdapter(private val placePrefix: String) : BaseDataAdapter<PressureBean>() {
    init {
        addItemType(DataType.Data.ordinal, R.layout.item_pressure_record)
    }

    override fun getPlaceId(ad: PressureBean): String = placePrefix + ad.adPosition

    override fun convert(holder: BaseViewHolder, item: PressureBean) {
        super.convert(holder, item)
        val entity = item.blood ?: return
        holder.setText(R.id.tv_value, context.getString(R.string.App_PressureValue, entity.contract, entity.diastole))
        holder.setText(R.id.tv_info, context.getString(R.string.App_PulseValue, entity.pulse))
        holder.setText(R.id.tv_time, DateFormatter.formatTime(entity.addTimeStamp, "MM-dd, HH:mm"))
    }
}
