package com.obvivex.db.entity

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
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
}
