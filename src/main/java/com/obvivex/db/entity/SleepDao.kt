/*
 * Room DAO for sleep sessions and their classify events. insert returns the generated id, which
 * updateEnd and countEvents take and which each event's sleepId must reference; queryLast returns
 * null on an empty table.
 */
package com.obvivex.db.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SleepDao {
    @Insert
    suspend fun insert(sleep: SleepEntity): Long

    @Query("update SleepEntity set endTime=:endTime where id=:id")
    suspend fun updateEnd(id: Long, endTime: Long)

    @Insert
    suspend fun insertEvents(events: List<SleepClassifyEventEntity>)

    @Query("select * from SleepEntity order by endTime desc limit 1")
    suspend fun queryLast(): SleepEntity?

    @Query("select count(*) from SleepClassifyEventEntity where sleepId=:sleepId")
    suspend fun countEvents(sleepId: Long): Int
}
