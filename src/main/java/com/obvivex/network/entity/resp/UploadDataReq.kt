package com.obvivex.network.entity.resp

import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.db.entity.BloodPressureEntity
import com.obvivex.db.entity.HeartRateEntity

/** The records not yet uploaded (syncStatus above 0). */
data class UploadDataReq(
    val bloodPressure: List<BloodPressureEntity>,
    val heartRate: List<HeartRateEntity>,
    val bloodGlucose: List<BloodGlucoseEntity>,
)
