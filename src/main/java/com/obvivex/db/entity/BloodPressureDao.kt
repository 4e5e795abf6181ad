/*
 * Declares the Room access to BloodPressureEntity rows: a batch upsert by cid, reads of in-effect
 * or not-yet-uploaded rows newest first, and a full wipe.
 */
package com.obvivex.db.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BloodPressureDao {
    /**
     * A passed entity whose cid is already stored replaces that row whole; the result holds one
     * row id per entity passed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(vararg entities: BloodPressureEntity?): MutableList<Long?>

    /**
     * delStatus=1 marks a record still in effect; newest first.
     */
    @Query("select * from BloodPressureEntity where delStatus=1 order by addTimeStamp desc")
    suspend fun queryAllEffective(): MutableList<BloodPressureEntity>

    /** syncStatus above 0 means not yet uploaded. */
    @Query("select * from BloodPressureEntity where syncStatus>0 order by addTimeStamp desc")
    suspend fun queryUnSynData(): MutableList<BloodPressureEntity>

    /**
     * Removes every row, in effect or not, rather than setting delStatus.
     */
    @Query("delete from BloodPressureEntity")
    suspend fun deleteAll()
}
