/*
 * Room access to blood glucose readings. The methods named Effective return only rows with
 * delStatus=1, newest addTimeStamp first. queryUnSynData picks rows whose syncStatus is above 0,
 * and deleteHasSynData removes rows whose syncStatus is 0.
 */
package com.obvivex.db.entity

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BloodGlucoseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(vararg entities: BloodGlucoseEntity?): MutableList<Long?>

    /**
     * Removes the rows matching the given entities' primary keys outright, rather than relying on
     * the delStatus filter the queries apply.
     */
    @Delete
    suspend fun delete(vararg entities: BloodGlucoseEntity?)

    @Query("select * from BloodGlucoseEntity where delStatus=1 order by addTimeStamp desc")
    suspend fun queryAllEffective(): MutableList<BloodGlucoseEntity?>

    /**
     * Unlike the Effective queries, this ignores delStatus, so rows those queries exclude are
     * still returned here when syncStatus is above 0.
     */
    @Query("select * from BloodGlucoseEntity  where syncStatus>0 order by addTimeStamp desc limit :count")
    suspend fun queryUnSynData(count: Int): MutableList<BloodGlucoseEntity?>

    @Query("select * from BloodGlucoseEntity  where delStatus=1 order by addTimeStamp desc limit :count")
    suspend fun queryAllEffective(count: Int): MutableList<BloodGlucoseEntity?>

    @Query("select * from BloodGlucoseEntity where cid=:cid and delStatus=1 order by addTimeStamp desc")
    suspend fun queryByCidEffective(cid: Long): MutableList<BloodGlucoseEntity?>

    @Query("select * from BloodGlucoseEntity where bloodGlucoseStatus=:statusId and delStatus=1 order by addTimeStamp desc")
    suspend fun queryByStatusEffective(statusId: Int): MutableList<BloodGlucoseEntity?>

    /**
     * The bound is inclusive: time 1000 returns a row stamped 1000 but not one stamped 999.
     */
    @Query("select * from BloodGlucoseEntity where addTimeStamp>=:time and delStatus=1 order by addTimeStamp desc")
    suspend fun queryGreaterThanByEffective(time: Long): MutableList<BloodGlucoseEntity?>

    @Query("select * from BloodGlucoseEntity where addTimeStamp>=:time and delStatus=1 order by addTimeStamp desc limit :count")
    suspend fun queryGreaterThanByEffective(time: Long, count: Int): MutableList<BloodGlucoseEntity?>

    @Query("delete from BloodGlucoseEntity")
    suspend fun deleteAll()

    @Query("delete from BloodGlucoseEntity where syncStatus=0")
    suspend fun deleteHasSynData()
}
