/*
 * Wraps a blood pressure record or an ad slot as one list row for a multi-item adapter.
 */
package com.obvivex.model

import com.obvivex.db.entity.BloodPressureEntity
import com.chad.library.adapter.base.entity.MultiItemEntity

class PressureBean : MultiItemEntity{
    var blood: BloodPressureEntity? = null
    var adPosition = 0
    val type: DataType

    /**
     * An ad slot at adPosition defaults to DataType.AD7 when no type is given.
     */
    constructor(adPosition : Int,adType: DataType = DataType.AD7): this(adType){
        this.adPosition = adPosition
    }

    /**
     * Record rows always use DataType.Data and leave adPosition at 0.
     */
    constructor(bloodPressureEntity: BloodPressureEntity) : this(DataType.Data){
        blood = bloodPressureEntity
    }

    /**
     * All other constructors delegate here, so type is set exactly once.
     */
    constructor(dataType: DataType){
        type = dataType
    }

    override val itemType: Int
        get() = type.ordinal
}
