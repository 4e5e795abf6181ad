package com.obvivex.network.entity.resp

import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.db.entity.BloodPressureEntity
import com.obvivex.db.entity.HeartRateEntity

/** The records the server holds for the signed-in user. */
data class SyncDataResponse(
    val bloodPressure: List<BloodPressureEntity>?,
    val heartRate: List<HeartRateEntity>?,
    val bloodGlucose: List<BloodGlucoseEntity>?,
)
