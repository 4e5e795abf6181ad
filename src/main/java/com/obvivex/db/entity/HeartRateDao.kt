/*
 * Declares Room access to HeartRateEntity rows: upsert by cid, reads of in-effect rows (all, or
 * one cid) and of not-yet-uploaded rows, newest first, and a full wipe.
 */
package com.obvivex.db.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HeartRateDao {
    /**
     * delStatus=1 marks a record still in effect; newest first.
     */
    @Query("select * from HeartRateEntity where delStatus=1 order by addTimeStamp desc")
    suspend fun queryAllEffective(): MutableList<HeartRateEntity>

    /**
     * cid is the primary key, so the list holds at most one row: it is empty if the cid is absent
     * or its delStatus is not 1.
     */
    @Query("select * from HeartRateEntity where cid=:cid and delStatus=1 order by addTimeStamp desc")
    suspend fun queryByCidEffective(cid: Long): MutableList<HeartRateEntity>

    /**
     * Replaces any stored row with the same cid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(entity: HeartRateEntity): Long

    /** syncStatus above 0 means not yet uploaded. */
    @Query("select * from HeartRateEntity where syncStatus>0 order by addTimeStamp desc")
    suspend fun queryUnSynData(): MutableList<HeartRateEntity>

    /**
     * Removes every row outright rather than setting delStatus.
     */
    @Query("delete from HeartRateEntity")
    suspend fun deleteAll()
}
