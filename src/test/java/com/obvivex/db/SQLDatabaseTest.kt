/*
 * Opens a database for each test and checks two DAO behaviours. Blood-glucose records with
 * delStatus 0 are hidden from the effective queries but still reported as unsynced. A treatment
 * comes back with its medication times, and those rows are removed along with it by a cascading
 * delete. The treatment rows are written with raw SQL through openHelper, so the stored enum names
 * and the generated id 1 are read back exactly as they were stored.
 */
package com.obvivex.db

import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.db.entity.ColorStyle
import com.obvivex.db.entity.Frequency
import com.obvivex.db.entity.MedicationTimeEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SQLDatabaseTest {

    private lateinit var db: SQLDatabase

    @Before
    fun open() {
        // A name other than "db_def" makes getDatabase build a fresh instance for this test's app.
        SQLDatabase.databaseName = ""
        db = SQLDatabase.getDatabase()
    }

    @Test
    fun bloodGlucoseRecordComesBackUntilSoftDeleted() = runBlocking {
        val dao = db.getBloodGlucoseDao()
        val kept = BloodGlucoseEntity(1L, 0L, 5.6f, 1, 1_000L)
        // delStatus = 0 marks this record as soft-deleted, while kept uses the default, so only
        // kept counts as effective.
        val deleted = BloodGlucoseEntity(2L, 0L, 7.2f, 2, 2_000L, delStatus = 0)
        dao.insertOrUpdate(kept, deleted)
        assertEquals(listOf(kept), dao.queryAllEffective())
        assertEquals(listOf<BloodGlucoseEntity>(), dao.queryByCidEffective(2L))
        // Both are still stored and unsynced.
        assertEquals(listOf(deleted, kept), dao.queryUnSynData(10))
        // Removing kept leaves no effective record, because the soft-deleted one never counted as
        // effective.
        dao.delete(kept)
        assertEquals(listOf<BloodGlucoseEntity>(), dao.queryAllEffective())
    }

    @Test
    fun treatmentComesBackWithItsTimesAndCascadesOnDelete() = runBlocking {
        val sql = db.openHelper.writableDatabase
        sql.execSQL(
            "insert into TreatmentEntity (name, addTime, startTime, endTime, frequency, colorStyle) values (?, ?, ?, ?, ?, ?)",
            arrayOf("Pills", 1L, 2L, 3L, Frequency.WEEKEND.name, ColorStyle.STYLE_2.name)
        )
        // treatmentId 1 relies on the treatment above getting id 1 in the new, empty table; isOn 1
        // must come back as true.
        sql.execSQL("insert into MedicationTimeEntity (treatmentId, time, isOn) values (?, ?, ?)", arrayOf(1L, 480L, 1))
        val treatment = db.getTreatmentsDao().queryAll().first().single()
        assertEquals(Frequency.WEEKEND, treatment.treatment.frequency)
        assertEquals(listOf(MedicationTimeEntity(1L, 480L, true, 1L)), treatment.medicationTimeList)
        assertEquals(0, treatment.medicationInfoList.size)
        // Deleting the parent treatment must also remove its MedicationTimeEntity row, so the
        // count falls to zero.
        sql.execSQL("delete from TreatmentEntity where id = ?", arrayOf(1L))
        assertEquals(0L, sql.compileStatement("select count(*) from MedicationTimeEntity").simpleQueryForLong())
    }
}
