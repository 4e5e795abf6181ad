/*
 * Room DAO for step rows. queryFrom lists rows starting at or after a time, oldest first, and
 * insertOrUpdate replaces any row it clashes with on a key.
 */
package com.obvivex.db.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StepDao {
    @Query("select * from StepEntity where currentDayStartTime>=:start order by currentDayStartTime")
    suspend fun queryFrom(start: Long): MutableList<StepEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(entity: StepEntity): Long
}
