package com.obvivex.db.entity

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface TreatmentsDao {
    /**
     * Every treatment with its medicines, times and marks; emits again whenever one of the four
     * tables changes.
     */
    @Transaction
    @Query("select * from TreatmentEntity")
    fun queryAll(): Flow<List<TreatmentsWithAll>>

    @Insert
    suspend fun insert(treatment: TreatmentEntity): Long

    @Update
    suspend fun update(treatment: TreatmentEntity)

    /** The treatments' medicines, times and marks go with them (ON DELETE CASCADE). */
    @Delete
    suspend fun delete(vararg treatments: TreatmentEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInfos(infos: List<MedicationInfoEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTimes(times: List<MedicationTimeEntity>)

    @Query("delete from MedicationInfoEntity where treatmentId=:treatmentId")
    suspend fun deleteInfos(treatmentId: Long)

    @Query("delete from MedicationTimeEntity where treatmentId=:treatmentId")
    suspend fun deleteTimes(treatmentId: Long)

    @Insert
    suspend fun insertMark(mark: MarkEntity): Long
}
