/*
 * Defines the app's single Room database over seventeen entity tables and hands out one shared
 * instance of it. Callers go through getDatabase, which builds the database on first use and
 * caches it in the companion. They then reach each table through the abstract DAO getters that
 * Room implements. The schema is at version 10 and is upgraded only by the chained automatic
 * migrations declared in the annotation.
 */
package com.obvivex.db

import android.app.Application
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils
import com.obvivex.db.entity.ArticlesContentDao
import com.obvivex.db.entity.ArticlesContentEntity
import com.obvivex.db.entity.ArticlesDao
import com.obvivex.db.entity.ArticlesEntity
import com.obvivex.db.entity.BloodGlucoseDao
import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.db.entity.BloodPressureDao
import com.obvivex.db.entity.BloodPressureEntity
import com.obvivex.db.entity.DrinkWaterDao
import com.obvivex.db.entity.DrinkWaterEntity
import com.obvivex.db.entity.FaqDao
import com.obvivex.db.entity.FaqEntity
import com.obvivex.db.entity.HeartRateDao
import com.obvivex.db.entity.HeartRateEntity
import com.obvivex.db.entity.MarkEntity
import com.obvivex.db.entity.MedicationInfoEntity
import com.obvivex.db.entity.MedicationTimeEntity
import com.obvivex.db.entity.NewsDao
import com.obvivex.db.entity.NewsEntity
import com.obvivex.db.entity.NewsPushStatusDao
import com.obvivex.db.entity.NewsPushStatusEntity
import com.obvivex.db.entity.NewsSourceDao
import com.obvivex.db.entity.NewsSourceEntity
import com.obvivex.db.entity.SleepClassifyEventEntity
import com.obvivex.db.entity.SleepDao
import com.obvivex.db.entity.SleepEntity
import com.obvivex.db.entity.StepDao
import com.obvivex.db.entity.StepEntity
import com.obvivex.db.entity.TreatmentEntity
import com.obvivex.db.entity.TreatmentsDao

/**
 * Each AutoMigration covers exactly one version step, so an install at any version from 1 to 9
 * walks the chain up to 10. Room builds these migrations by comparing exported schema files, which
 * is why exportSchema must stay true. Changing an entity means raising version to 11 and adding
 * AutoMigration(from = 10, to = 11).
 */
@Database(
    entities = [
        BloodPressureEntity::class,
        HeartRateEntity::class,
        BloodGlucoseEntity::class,
        ArticlesEntity::class,
        ArticlesContentEntity::class,
        NewsEntity::class,
        NewsSourceEntity::class,
        TreatmentEntity::class,
        MarkEntity::class,
        MedicationInfoEntity::class,
        MedicationTimeEntity::class,
        NewsPushStatusEntity::class,
        StepEntity::class,
        DrinkWaterEntity::class,
        SleepEntity::class,
        FaqEntity::class,
        SleepClassifyEventEntity::class
    ],
    version = 10,
    exportSchema = true,
    autoMigrations = [
        AutoMigration(from = 1, to = 2), AutoMigration(from = 2, to = 3), AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5), AutoMigration(from = 5, to = 6), AutoMigration(from = 6, to = 7),
        AutoMigration(from = 7, to = 8), AutoMigration(from = 8, to = 9), AutoMigration(from = 9, to = 10)
    ]
)
abstract class SQLDatabase : RoomDatabase() {

    companion object DatabaseProvider {
        /**
         * Only getDatabase reads or writes this field, and always under the companion's lock.
         */
        @Volatile
        private var instance: SQLDatabase? = null

        /**
         * Starts as bp.db so that the first getDatabase call builds the database; after that call
         * it holds db_def. Assigning any other value makes the next call close the instance and
         * rebuild it, again on db_def.
         */
        var databaseName = "bp.db"

        @Synchronized
        fun getDatabase(): SQLDatabase {

            // 实例不存在或名称不一致时重建
            if (instance == null || databaseName != "db_def") {
                val application: Application = Utils.getApp()
                databaseName = "db_def"
                // Closes the previous database before replacing it; on the first call instance is
                // null and the safe call does nothing.
                instance?.close()
                instance = Room.databaseBuilder(application, SQLDatabase::class.java, "db_def")
                    .build()
            }

            // Cannot be null here: either the branch above just assigned it, or the condition
            // found it non-null.
            return instance!!
        }
    }

    abstract fun getBloodPressureDao(): BloodPressureDao

    abstract fun getHeartRateDao(): HeartRateDao

    abstract fun getBloodGlucoseDao(): BloodGlucoseDao

    abstract fun getArticlesDao(): ArticlesDao

    abstract fun getArticlesContentDao(): ArticlesContentDao

    abstract fun getNewsDao(): NewsDao

    abstract fun getNewsSourceDao(): NewsSourceDao

    abstract fun getTreatmentsDao(): TreatmentsDao

    abstract fun getNewsPushStatusDao(): NewsPushStatusDao

    abstract fun getStepDao(): StepDao

    abstract fun getDrinkWaterDao(): DrinkWaterDao

    abstract fun getSleepDao(): SleepDao

    abstract fun getFaqDao(): FaqDao
}
