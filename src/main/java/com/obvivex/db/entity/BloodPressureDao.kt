package com.obvivex.db.entity

import androidx.room.Dao
import androidx.room.Query

@Dao
interface BloodPressureDao {
    /**
     * delStatus=1 marks a record still in effect; newest first.
     */
    @Query("select * from BloodPressureEntity where delStatus=1 order by addTimeStamp desc")
    suspend fun queryAllEffective(): MutableList<BloodPressureEntity>
}
