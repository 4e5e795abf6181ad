/*
 * Declares Room access to the per-day water table: read the row of one date, or write one,
 * replacing any row with the same date.
 */
package com.obvivex.db.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DrinkWaterDao {
    @Query("select * from DrinkWaterEntity where date=:date")
    suspend fun queryByDate(date: String): DrinkWaterEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(entity: DrinkWaterEntity): Long
}
