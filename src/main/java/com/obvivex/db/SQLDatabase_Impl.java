/*
 * Defines the Room database behind the app: it creates, checks and opens a schema of seventeen
 * SQLite tables at version 10, and hands out one lazily built DAO object per DAO type.
 * createOpenHelper wires a RoomOpenHelper delegate. A new file goes through createAllTables and
 * then onCreate. An older file is upgraded by the nine auto migrations from getAutoMigrations and
 * then checked table by table in onValidateSchema. Each open ends in onOpen, which turns on
 * foreign keys and starts invalidation tracking. The same seventeen table names appear in the
 * CREATE, DROP, DELETE, validation and tracker lists, so adding or renaming a table means changing
 * all five together.
 */
package com.obvivex.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obvivex.db.entity.ArticlesContentDao;
import com.obvivex.db.entity.ArticlesContentDao_Impl;
import com.obvivex.db.entity.ArticlesDao;
import com.obvivex.db.entity.ArticlesDao_Impl;
import com.obvivex.db.entity.BloodGlucoseDao;
import com.obvivex.db.entity.BloodGlucoseDao_Impl;
import com.obvivex.db.entity.BloodPressureDao;
import com.obvivex.db.entity.BloodPressureDao_Impl;
import com.obvivex.db.entity.DrinkWaterDao;
import com.obvivex.db.entity.DrinkWaterDao_Impl;
import com.obvivex.db.entity.FaqDao;
import com.obvivex.db.entity.FaqDao_Impl;
import com.obvivex.db.entity.HeartRateDao;
import com.obvivex.db.entity.HeartRateDao_Impl;
import com.obvivex.db.entity.NewsDao;
import com.obvivex.db.entity.NewsDao_Impl;
import com.obvivex.db.entity.NewsPushStatusDao;
import com.obvivex.db.entity.NewsPushStatusDao_Impl;
import com.obvivex.db.entity.NewsSourceDao;
import com.obvivex.db.entity.NewsSourceDao_Impl;
import com.obvivex.db.entity.SleepDao;
import com.obvivex.db.entity.SleepDao_Impl;
import com.obvivex.db.entity.StepDao;
import com.obvivex.db.entity.StepDao_Impl;
import com.obvivex.db.entity.TreatmentsDao;
import com.obvivex.db.entity.TreatmentsDao_Impl;

import migrations.AutoMigration1To2;
import migrations.AutoMigration2To3;
import migrations.AutoMigration3To4;
import migrations.AutoMigration4To5;
import migrations.AutoMigration5To6;
import migrations.AutoMigration6To7;
import migrations.AutoMigration7To8;
import migrations.AutoMigration8To9;
import migrations.AutoMigration9To10;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class. It keeps the DAO instances once they are built and supplies Room with
 * the open helper, invalidation tracker, converter map and migration list that Room asks for while
 * building the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SQLDatabase_Impl extends SQLDatabase {
  // Cached DAO instances, one field per DAO type; each starts null and is set at most once by its
  // getter while holding the instance lock. volatile lets the getter's unlocked first read see a
  // fully constructed object that another thread published.
  public volatile BloodPressureDao_Impl bloodPressureDao;

  public volatile HeartRateDao_Impl heartRateDao;

  public volatile ArticlesDao_Impl articlesDao;

  public volatile ArticlesContentDao_Impl articlesContentDao;

  public volatile BloodGlucoseDao_Impl bloodGlucoseDao;

  public volatile NewsSourceDao_Impl newsSourceDao;

  public volatile NewsDao_Impl newsDao;

  public volatile NewsPushStatusDao_Impl newsPushStatusDao;

  public volatile TreatmentsDao_Impl treatmentsDao;

  public volatile SleepDao_Impl sleepDao;

  public volatile StepDao_Impl stepDao;

  public volatile DrinkWaterDao_Impl drinkWaterDao;

  public volatile FaqDao_Impl faqDao;

  // Builds the SQLite open helper whose callback carries the version-10 schema. The two strings
  // passed after the delegate are the identity hash and the legacy hash that RoomOpenHelper
  // compares with the value stored in room_master_table; the first must equal the hash that
  // createAllTables inserts, or opening the file fails the identity check.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 10 is the schema version this code expects. Opening a file stored at a lower version makes
    // Room run the migration path it finds up to 10, for example steps covering 7 to 10 for a file
    // stored at version 7, before onValidateSchema runs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
      // Creates the whole version-10 schema on a new file. IF NOT EXISTS makes a rerun harmless
      // for tables that are already present. TreatmentEntity and SleepEntity are created before
      // the tables that reference them, and each referencing column gets its own index right after
      // its table.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // The column text here must stay in step with the matching column map in onValidateSchema.
        // If a type, nullability or default changes here without the same change there, migrated
        // files fail validation on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BloodPressureEntity` (`cid` INTEGER NOT NULL, `sid` INTEGER NOT NULL, `contract` INTEGER NOT NULL, `diastole` INTEGER NOT NULL, `pulse` INTEGER NOT NULL, `addTimeStamp` INTEGER NOT NULL, `remarks` TEXT NOT NULL, `delStatus` INTEGER NOT NULL, `syncStatus` INTEGER NOT NULL, PRIMARY KEY(`cid`))");
        // hrv is the only column of this table with a DEFAULT, so an insert that leaves it out
        // stores 0; the validation map records this default as the string "0".
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HeartRateEntity` (`cid` INTEGER NOT NULL, `sid` INTEGER NOT NULL, `bmpValue` INTEGER NOT NULL, `bmpStatus` INTEGER NOT NULL, `addTimeStamp` INTEGER NOT NULL, `remarks` TEXT NOT NULL, `delStatus` INTEGER NOT NULL, `syncStatus` INTEGER NOT NULL, `hrv` REAL NOT NULL DEFAULT 0, PRIMARY KEY(`cid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BloodGlucoseEntity` (`cid` INTEGER NOT NULL, `sid` INTEGER NOT NULL, `bloodGlucoseValue` REAL NOT NULL, `bloodGlucoseStatus` INTEGER NOT NULL, `addTimeStamp` INTEGER NOT NULL, `remarks` TEXT NOT NULL, `delStatus` INTEGER NOT NULL, `syncStatus` INTEGER NOT NULL, PRIMARY KEY(`cid`))");
        // id is a plain INTEGER primary key with no AUTOINCREMENT, so rows keep whatever id the
        // caller inserts, and a second insert with the same id conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArticlesEntity` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `imgUrl` TEXT NOT NULL, `bgColor` TEXT NOT NULL, `title` TEXT NOT NULL, `orderNum` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isPushed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArticlesContentEntity` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `content` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Every TEXT column of NewsEntity is nullable. The last four columns carry DEFAULTs, while
        // isRead is nullable with no default, so a row inserted without isRead stores NULL there
        // rather than 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsEntity` (`newsId` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL, `publishTime` INTEGER NOT NULL, `linkUrl` TEXT, `title` TEXT, `orgImgUrl` TEXT, `imgUrl` TEXT, `thumbnailUrl` TEXT, `videoUrl` TEXT, `content` TEXT, `mediaName` TEXT, `mediaIcon` TEXT, `contentTotalLength` INTEGER NOT NULL, `mediaHomeUrl` TEXT, `type` INTEGER NOT NULL, `author` TEXT, `voiceUrl` TEXT, `categoryId` TEXT, `isHot` INTEGER NOT NULL, `hotWordFlag` INTEGER NOT NULL, `tags` TEXT, `areaKeywords` TEXT, `srcImageWh` TEXT, `isTopic` INTEGER NOT NULL, `isRead` INTEGER, `readTime` INTEGER DEFAULT 0, `groupType` INTEGER DEFAULT 0, `commentCount` INTEGER DEFAULT 0, `commentatorList` TEXT DEFAULT '', PRIMARY KEY(`newsId`))");
        // Composite key: the same newsId may appear once per source value. For example, rows (5,
        // 1) and (5, 2) can both exist, but a second (5, 1) conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsSourceEntity` (`newsId` INTEGER NOT NULL, `source` INTEGER NOT NULL, `publishTime` INTEGER NOT NULL, PRIMARY KEY(`newsId`, `source`))");
        // AUTOINCREMENT makes SQLite keep a counter in sqlite_sequence and not reuse the id of a
        // deleted row, so new treatments get ids above any id used before.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TreatmentEntity` (`name` TEXT NOT NULL, `addTime` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `frequency` TEXT NOT NULL, `colorStyle` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // ON DELETE CASCADE removes a treatment's marks together with the treatment, but SQLite
        // enforces this only while foreign_keys is on, which onOpen sets. With ON UPDATE NO
        // ACTION, changing the id of a treatment that still has marks fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MarkEntity` (`treatmentId` INTEGER NOT NULL, `targetTimeId` INTEGER NOT NULL, `markTime` INTEGER NOT NULL, `state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`treatmentId`) REFERENCES `TreatmentEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on the child key, so cascades and lookups by treatmentId need no full scan;
        // onValidateSchema expects exactly this name, column and ASC order.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MarkEntity_treatmentId` ON `MarkEntity` (`treatmentId`)");
        // The column named all is quoted with backticks because ALL is an SQL keyword; the quotes
        // must stay in any statement that names it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MedicationInfoEntity` (`treatmentId` INTEGER NOT NULL, `name` TEXT NOT NULL, `all` REAL NOT NULL, `once` REAL NOT NULL, `unit` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`treatmentId`) REFERENCES `TreatmentEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MedicationInfoEntity_treatmentId` ON `MedicationInfoEntity` (`treatmentId`)");
        // Same cascade rule as MarkEntity: deleting a treatment also deletes its time rows while
        // foreign keys are enabled.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MedicationTimeEntity` (`treatmentId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `isOn` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`treatmentId`) REFERENCES `TreatmentEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MedicationTimeEntity_treatmentId` ON `MedicationTimeEntity` (`treatmentId`)");
        // Composite key (newsId, type): one row per news item and type pair, so a repeat insert
        // for the same pair conflicts unless a DAO replaces it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsPushStatusEntity` (`newsId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `publishTime` INTEGER NOT NULL, `isShowed` INTEGER NOT NULL, PRIMARY KEY(`newsId`, `type`))");
        // The TEXT date is the whole primary key, so the table holds one row per distinct date
        // string, and a second row for the same string conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StepEntity` (`date` TEXT NOT NULL, `step` INTEGER NOT NULL, `currentDayStartTime` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DrinkWaterEntity` (`date` TEXT NOT NULL, `cups` INTEGER NOT NULL, `currentDayStartTime` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        // SleepEntity is the parent of SleepClassifyEventEntity below. Its AUTOINCREMENT id is
        // what sleepId points at.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SleepEntity` (`startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `isEmptyEvent` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FaqEntity` (`faqId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Deleting a SleepEntity row cascades to its classify events. The index created next keeps
        // that delete from scanning the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SleepClassifyEventEntity` (`sleepId` INTEGER NOT NULL, `confidence` INTEGER NOT NULL, `light` INTEGER NOT NULL, `motion` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`sleepId`) REFERENCES `SleepEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SleepClassifyEventEntity_sleepId` ON `SleepClassifyEventEntity` (`sleepId`)");
        // Room's bookkeeping table. The single row keyed 42 holds the identity hash that later
        // opens compare against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row even if this runs again. This hash must equal the first
        // hash string passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9070e03afd734cadbaf58de625617027')");
      }

      // Room uses this when it falls back to destructive migration: it drops each of the seventeen
      // tables, their indexes go with them, and createAllTables then rebuilds them. After that the
      // registered callbacks are told about the data loss.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `BloodPressureEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `HeartRateEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BloodGlucoseEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ArticlesEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ArticlesContentEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `NewsEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `NewsSourceEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TreatmentEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MarkEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MedicationInfoEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MedicationTimeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `NewsPushStatusEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `StepEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DrinkWaterEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SleepEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `FaqEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SleepClassifyEventEntity`");
        // mCallbacks is the RoomDatabase callback list and is null when none were registered. The
        // loop reads the size once and calls the callbacks in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables are first created on a new file and before onOpen. It forwards to
      // the callbacks, so they can seed the fresh schema.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // Stores the open connection on the RoomDatabase before the tracker setup and callbacks
        // below run against it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up invalidation tracking on this connection for the tables named in
        // createInvalidationTracker, so observed queries are told when those tables change.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so any writes they make already have foreign keys enforced and are
        // seen by the tracker.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations change tables. DBUtil removes Room's FTS sync triggers so they
      // cannot fire against tables that are in the middle of changing.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migrations: the CREATE statements define no FTS tables, so there
      // are no triggers to re-attach.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      // Rebuilds the expected TableInfo of each table, reads the live one from the file and
      // compares them, checking tables in the same order as createAllTables. It returns at the
      // first mismatch with both descriptions in the message, which RoomOpenHelper turns into an
      // error; it returns valid only when all seventeen match.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, notNull, primary-key position (0 means not part of
        // the key, 1 the first key column), default text and source marker. The map capacity of 9
        // equals the table's column count.
        final HashMap<String, TableInfo.Column> _columnsBloodPressureEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsBloodPressureEntity.put("cid", new TableInfo.Column("cid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureEntity.put("sid", new TableInfo.Column("sid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureEntity.put("contract", new TableInfo.Column("contract", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureEntity.put("diastole", new TableInfo.Column("diastole", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureEntity.put("pulse", new TableInfo.Column("pulse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureEntity.put("addTimeStamp", new TableInfo.Column("addTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureEntity.put("remarks", new TableInfo.Column("remarks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureEntity.put("delStatus", new TableInfo.Column("delStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodPressureEntity.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: this table has no foreign keys or indexes, and the live table must have none
        // either for equals to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBloodPressureEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBloodPressureEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBloodPressureEntity = new TableInfo("BloodPressureEntity", _columnsBloodPressureEntity, _foreignKeysBloodPressureEntity, _indicesBloodPressureEntity);
        final TableInfo _existingBloodPressureEntity = TableInfo.read(_db, "BloodPressureEntity");
        // The message gives the table name and entity class, then the expected and found
        // descriptions, so a failed migration shows exactly which column differs.
        if (!_infoBloodPressureEntity.equals(_existingBloodPressureEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BloodPressureEntity(com.obvivex.db.entity.BloodPressureEntity).\n"
                  + " Expected:\n" + _infoBloodPressureEntity + "\n"
                  + " Found:\n" + _existingBloodPressureEntity);
        }
        // HeartRateEntity carries nine columns; the ninth, hrv, is the one with a stored default.
        final HashMap<String, TableInfo.Column> _columnsHeartRateEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsHeartRateEntity.put("cid", new TableInfo.Column("cid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateEntity.put("sid", new TableInfo.Column("sid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateEntity.put("bmpValue", new TableInfo.Column("bmpValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateEntity.put("bmpStatus", new TableInfo.Column("bmpStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateEntity.put("addTimeStamp", new TableInfo.Column("addTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateEntity.put("remarks", new TableInfo.Column("remarks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateEntity.put("delStatus", new TableInfo.Column("delStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateEntity.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The "0" here is matched against the DEFAULT 0 clause of the live table, so a file whose
        // hrv column lacks that default fails validation even though its type matches.
        _columnsHeartRateEntity.put("hrv", new TableInfo.Column("hrv", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeartRateEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeartRateEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeartRateEntity = new TableInfo("HeartRateEntity", _columnsHeartRateEntity, _foreignKeysHeartRateEntity, _indicesHeartRateEntity);
        final TableInfo _existingHeartRateEntity = TableInfo.read(_db, "HeartRateEntity");
        if (!_infoHeartRateEntity.equals(_existingHeartRateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HeartRateEntity(com.obvivex.db.entity.HeartRateEntity).\n"
                  + " Expected:\n" + _infoHeartRateEntity + "\n"
                  + " Found:\n" + _existingHeartRateEntity);
        }
        // Eight columns; bloodGlucoseValue is REAL, unlike the INTEGER readings of the blood
        // pressure and heart rate tables.
        final HashMap<String, TableInfo.Column> _columnsBloodGlucoseEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsBloodGlucoseEntity.put("cid", new TableInfo.Column("cid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodGlucoseEntity.put("sid", new TableInfo.Column("sid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodGlucoseEntity.put("bloodGlucoseValue", new TableInfo.Column("bloodGlucoseValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodGlucoseEntity.put("bloodGlucoseStatus", new TableInfo.Column("bloodGlucoseStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodGlucoseEntity.put("addTimeStamp", new TableInfo.Column("addTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodGlucoseEntity.put("remarks", new TableInfo.Column("remarks", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodGlucoseEntity.put("delStatus", new TableInfo.Column("delStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodGlucoseEntity.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBloodGlucoseEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBloodGlucoseEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBloodGlucoseEntity = new TableInfo("BloodGlucoseEntity", _columnsBloodGlucoseEntity, _foreignKeysBloodGlucoseEntity, _indicesBloodGlucoseEntity);
        final TableInfo _existingBloodGlucoseEntity = TableInfo.read(_db, "BloodGlucoseEntity");
        if (!_infoBloodGlucoseEntity.equals(_existingBloodGlucoseEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BloodGlucoseEntity(com.obvivex.db.entity.BloodGlucoseEntity).\n"
                  + " Expected:\n" + _infoBloodGlucoseEntity + "\n"
                  + " Found:\n" + _existingBloodGlucoseEntity);
        }
        // Nine non-null columns with id as the only key column; the flags isRead and isPushed are
        // stored as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsArticlesEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsArticlesEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesEntity.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesEntity.put("bgColor", new TableInfo.Column("bgColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesEntity.put("orderNum", new TableInfo.Column("orderNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesEntity.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesEntity.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesEntity.put("isPushed", new TableInfo.Column("isPushed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticlesEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticlesEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticlesEntity = new TableInfo("ArticlesEntity", _columnsArticlesEntity, _foreignKeysArticlesEntity, _indicesArticlesEntity);
        final TableInfo _existingArticlesEntity = TableInfo.read(_db, "ArticlesEntity");
        if (!_infoArticlesEntity.equals(_existingArticlesEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ArticlesEntity(com.obvivex.db.entity.ArticlesEntity).\n"
                  + " Expected:\n" + _infoArticlesEntity + "\n"
                  + " Found:\n" + _existingArticlesEntity);
        }
        // ArticlesContentEntity also keys on id, but no foreign key is declared, so deleting an
        // article row leaves its content row in place.
        final HashMap<String, TableInfo.Column> _columnsArticlesContentEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsArticlesContentEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesContentEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesContentEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticlesContentEntity.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticlesContentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticlesContentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticlesContentEntity = new TableInfo("ArticlesContentEntity", _columnsArticlesContentEntity, _foreignKeysArticlesContentEntity, _indicesArticlesContentEntity);
        final TableInfo _existingArticlesContentEntity = TableInfo.read(_db, "ArticlesContentEntity");
        if (!_infoArticlesContentEntity.equals(_existingArticlesContentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ArticlesContentEntity(com.obvivex.db.entity.ArticlesContentEntity).\n"
                  + " Expected:\n" + _infoArticlesContentEntity + "\n"
                  + " Found:\n" + _existingArticlesContentEntity);
        }
        // Twenty-nine columns, the widest table. Here notNull is false for every TEXT column and
        // for isRead, readTime, groupType and commentCount, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsNewsEntity = new HashMap<String, TableInfo.Column>(29);
        _columnsNewsEntity.put("newsId", new TableInfo.Column("newsId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("mediaId", new TableInfo.Column("mediaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("orgImgUrl", new TableInfo.Column("orgImgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("mediaName", new TableInfo.Column("mediaName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("mediaIcon", new TableInfo.Column("mediaIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("contentTotalLength", new TableInfo.Column("contentTotalLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("mediaHomeUrl", new TableInfo.Column("mediaHomeUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("voiceUrl", new TableInfo.Column("voiceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("isHot", new TableInfo.Column("isHot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("hotWordFlag", new TableInfo.Column("hotWordFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("areaKeywords", new TableInfo.Column("areaKeywords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("srcImageWh", new TableInfo.Column("srcImageWh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("isTopic", new TableInfo.Column("isTopic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isRead is nullable with a null default, so the live column must have neither NOT NULL
        // nor a DEFAULT clause.
        _columnsNewsEntity.put("isRead", new TableInfo.Column("isRead", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // readTime, groupType and commentCount each expect nullable INTEGER with default "0",
        // matching their DEFAULT 0 clauses.
        _columnsNewsEntity.put("readTime", new TableInfo.Column("readTime", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("groupType", new TableInfo.Column("groupType", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // The default is kept as SQL literal text, quotes included, the same as it appears in the
        // DEFAULT clause of the CREATE statement.
        _columnsNewsEntity.put("commentatorList", new TableInfo.Column("commentatorList", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsEntity = new TableInfo("NewsEntity", _columnsNewsEntity, _foreignKeysNewsEntity, _indicesNewsEntity);
        final TableInfo _existingNewsEntity = TableInfo.read(_db, "NewsEntity");
        if (!_infoNewsEntity.equals(_existingNewsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsEntity(com.obvivex.db.entity.NewsEntity).\n"
                  + " Expected:\n" + _infoNewsEntity + "\n"
                  + " Found:\n" + _existingNewsEntity);
        }
        // Positions 1 and 2 give the key order (newsId, source); swapping them would describe a
        // different PRIMARY KEY and fail against the created table.
        final HashMap<String, TableInfo.Column> _columnsNewsSourceEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsNewsSourceEntity.put("newsId", new TableInfo.Column("newsId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsSourceEntity.put("source", new TableInfo.Column("source", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsSourceEntity.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsSourceEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsSourceEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsSourceEntity = new TableInfo("NewsSourceEntity", _columnsNewsSourceEntity, _foreignKeysNewsSourceEntity, _indicesNewsSourceEntity);
        final TableInfo _existingNewsSourceEntity = TableInfo.read(_db, "NewsSourceEntity");
        if (!_infoNewsSourceEntity.equals(_existingNewsSourceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsSourceEntity(com.obvivex.db.entity.NewsSourceEntity).\n"
                  + " Expected:\n" + _infoNewsSourceEntity + "\n"
                  + " Found:\n" + _existingNewsSourceEntity);
        }
        // id is put into the map last yet has key position 1; map order does not matter, only the
        // position value does.
        final HashMap<String, TableInfo.Column> _columnsTreatmentEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsTreatmentEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreatmentEntity.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreatmentEntity.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreatmentEntity.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreatmentEntity.put("frequency", new TableInfo.Column("frequency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreatmentEntity.put("colorStyle", new TableInfo.Column("colorStyle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreatmentEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTreatmentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTreatmentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTreatmentEntity = new TableInfo("TreatmentEntity", _columnsTreatmentEntity, _foreignKeysTreatmentEntity, _indicesTreatmentEntity);
        final TableInfo _existingTreatmentEntity = TableInfo.read(_db, "TreatmentEntity");
        if (!_infoTreatmentEntity.equals(_existingTreatmentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TreatmentEntity(com.obvivex.db.entity.TreatmentEntity).\n"
                  + " Expected:\n" + _infoTreatmentEntity + "\n"
                  + " Found:\n" + _existingTreatmentEntity);
        }
        // Five columns with id as the key. The foreign key and index sets below must both match
        // for this table to pass.
        final HashMap<String, TableInfo.Column> _columnsMarkEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsMarkEntity.put("treatmentId", new TableInfo.Column("treatmentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkEntity.put("targetTimeId", new TableInfo.Column("targetTimeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkEntity.put("markTime", new TableInfo.Column("markTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkEntity.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarkEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarkEntity = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the onDelete action, the onUpdate action,
        // the local columns and the referenced columns, so CASCADE here is the delete rule and NO
        // ACTION the update rule.
        _foreignKeysMarkEntity.add(new TableInfo.ForeignKey("TreatmentEntity", "CASCADE", "NO ACTION", Arrays.asList("treatmentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMarkEntity = new HashSet<TableInfo.Index>(1);
        // false means not unique: several marks may share a treatmentId. ASC matches the default
        // order of the CREATE INDEX statement.
        _indicesMarkEntity.add(new TableInfo.Index("index_MarkEntity_treatmentId", false, Arrays.asList("treatmentId"), Arrays.asList("ASC")));
        final TableInfo _infoMarkEntity = new TableInfo("MarkEntity", _columnsMarkEntity, _foreignKeysMarkEntity, _indicesMarkEntity);
        final TableInfo _existingMarkEntity = TableInfo.read(_db, "MarkEntity");
        if (!_infoMarkEntity.equals(_existingMarkEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MarkEntity(com.obvivex.db.entity.MarkEntity).\n"
                  + " Expected:\n" + _infoMarkEntity + "\n"
                  + " Found:\n" + _existingMarkEntity);
        }
        // The column map keys by the bare name all; quoting is needed only inside SQL text, not in
        // TableInfo.
        final HashMap<String, TableInfo.Column> _columnsMedicationInfoEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsMedicationInfoEntity.put("treatmentId", new TableInfo.Column("treatmentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicationInfoEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicationInfoEntity.put("all", new TableInfo.Column("all", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicationInfoEntity.put("once", new TableInfo.Column("once", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicationInfoEntity.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicationInfoEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Same CASCADE-on-delete reference to TreatmentEntity(id) as MarkEntity; a live table
        // missing it fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedicationInfoEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMedicationInfoEntity.add(new TableInfo.ForeignKey("TreatmentEntity", "CASCADE", "NO ACTION", Arrays.asList("treatmentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMedicationInfoEntity = new HashSet<TableInfo.Index>(1);
        _indicesMedicationInfoEntity.add(new TableInfo.Index("index_MedicationInfoEntity_treatmentId", false, Arrays.asList("treatmentId"), Arrays.asList("ASC")));
        final TableInfo _infoMedicationInfoEntity = new TableInfo("MedicationInfoEntity", _columnsMedicationInfoEntity, _foreignKeysMedicationInfoEntity, _indicesMedicationInfoEntity);
        final TableInfo _existingMedicationInfoEntity = TableInfo.read(_db, "MedicationInfoEntity");
        if (!_infoMedicationInfoEntity.equals(_existingMedicationInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MedicationInfoEntity(com.obvivex.db.entity.MedicationInfoEntity).\n"
                  + " Expected:\n" + _infoMedicationInfoEntity + "\n"
                  + " Found:\n" + _existingMedicationInfoEntity);
        }
        // Four columns; isOn is stored as INTEGER, and the foreign key and index mirror the other
        // treatment child tables.
        final HashMap<String, TableInfo.Column> _columnsMedicationTimeEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsMedicationTimeEntity.put("treatmentId", new TableInfo.Column("treatmentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicationTimeEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicationTimeEntity.put("isOn", new TableInfo.Column("isOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicationTimeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedicationTimeEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMedicationTimeEntity.add(new TableInfo.ForeignKey("TreatmentEntity", "CASCADE", "NO ACTION", Arrays.asList("treatmentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMedicationTimeEntity = new HashSet<TableInfo.Index>(1);
        _indicesMedicationTimeEntity.add(new TableInfo.Index("index_MedicationTimeEntity_treatmentId", false, Arrays.asList("treatmentId"), Arrays.asList("ASC")));
        final TableInfo _infoMedicationTimeEntity = new TableInfo("MedicationTimeEntity", _columnsMedicationTimeEntity, _foreignKeysMedicationTimeEntity, _indicesMedicationTimeEntity);
        final TableInfo _existingMedicationTimeEntity = TableInfo.read(_db, "MedicationTimeEntity");
        if (!_infoMedicationTimeEntity.equals(_existingMedicationTimeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MedicationTimeEntity(com.obvivex.db.entity.MedicationTimeEntity).\n"
                  + " Expected:\n" + _infoMedicationTimeEntity + "\n"
                  + " Found:\n" + _existingMedicationTimeEntity);
        }
        // Both newsId and type carry key positions, 1 and 2, matching PRIMARY KEY(newsId, type).
        final HashMap<String, TableInfo.Column> _columnsNewsPushStatusEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsNewsPushStatusEntity.put("newsId", new TableInfo.Column("newsId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsPushStatusEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsPushStatusEntity.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsPushStatusEntity.put("isShowed", new TableInfo.Column("isShowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsPushStatusEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsPushStatusEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsPushStatusEntity = new TableInfo("NewsPushStatusEntity", _columnsNewsPushStatusEntity, _foreignKeysNewsPushStatusEntity, _indicesNewsPushStatusEntity);
        final TableInfo _existingNewsPushStatusEntity = TableInfo.read(_db, "NewsPushStatusEntity");
        if (!_infoNewsPushStatusEntity.equals(_existingNewsPushStatusEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsPushStatusEntity(com.obvivex.db.entity.NewsPushStatusEntity).\n"
                  + " Expected:\n" + _infoNewsPushStatusEntity + "\n"
                  + " Found:\n" + _existingNewsPushStatusEntity);
        }
        // date is TEXT with key position 1, so the live table must keep a text primary key rather
        // than an integer one.
        final HashMap<String, TableInfo.Column> _columnsStepEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsStepEntity.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepEntity.put("step", new TableInfo.Column("step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepEntity.put("currentDayStartTime", new TableInfo.Column("currentDayStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStepEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStepEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStepEntity = new TableInfo("StepEntity", _columnsStepEntity, _foreignKeysStepEntity, _indicesStepEntity);
        final TableInfo _existingStepEntity = TableInfo.read(_db, "StepEntity");
        if (!_infoStepEntity.equals(_existingStepEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StepEntity(com.obvivex.db.entity.StepEntity).\n"
                  + " Expected:\n" + _infoStepEntity + "\n"
                  + " Found:\n" + _existingStepEntity);
        }
        // Same shape as StepEntity, with cups in place of step; both use a TEXT date as their key.
        final HashMap<String, TableInfo.Column> _columnsDrinkWaterEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsDrinkWaterEntity.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrinkWaterEntity.put("cups", new TableInfo.Column("cups", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrinkWaterEntity.put("currentDayStartTime", new TableInfo.Column("currentDayStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrinkWaterEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrinkWaterEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrinkWaterEntity = new TableInfo("DrinkWaterEntity", _columnsDrinkWaterEntity, _foreignKeysDrinkWaterEntity, _indicesDrinkWaterEntity);
        final TableInfo _existingDrinkWaterEntity = TableInfo.read(_db, "DrinkWaterEntity");
        if (!_infoDrinkWaterEntity.equals(_existingDrinkWaterEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DrinkWaterEntity(com.obvivex.db.entity.DrinkWaterEntity).\n"
                  + " Expected:\n" + _infoDrinkWaterEntity + "\n"
                  + " Found:\n" + _existingDrinkWaterEntity);
        }
        // The parent table of the classify events; its checks hold no foreign keys or indexes of
        // its own.
        final HashMap<String, TableInfo.Column> _columnsSleepEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsSleepEntity.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepEntity.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepEntity.put("isEmptyEvent", new TableInfo.Column("isEmptyEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleepEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleepEntity = new TableInfo("SleepEntity", _columnsSleepEntity, _foreignKeysSleepEntity, _indicesSleepEntity);
        final TableInfo _existingSleepEntity = TableInfo.read(_db, "SleepEntity");
        if (!_infoSleepEntity.equals(_existingSleepEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SleepEntity(com.obvivex.db.entity.SleepEntity).\n"
                  + " Expected:\n" + _infoSleepEntity + "\n"
                  + " Found:\n" + _existingSleepEntity);
        }
        // faqId is not part of the key, so several rows may share one faqId; only the
        // AUTOINCREMENT id is unique.
        final HashMap<String, TableInfo.Column> _columnsFaqEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsFaqEntity.put("faqId", new TableInfo.Column("faqId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaqEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaqEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaqEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFaqEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFaqEntity = new TableInfo("FaqEntity", _columnsFaqEntity, _foreignKeysFaqEntity, _indicesFaqEntity);
        final TableInfo _existingFaqEntity = TableInfo.read(_db, "FaqEntity");
        if (!_infoFaqEntity.equals(_existingFaqEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FaqEntity(com.obvivex.db.entity.FaqEntity).\n"
                  + " Expected:\n" + _infoFaqEntity + "\n"
                  + " Found:\n" + _existingFaqEntity);
        }
        // Checked last, after its parent SleepEntity. The foreign key and the sleepId index are
        // both part of the comparison.
        final HashMap<String, TableInfo.Column> _columnsSleepClassifyEventEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsSleepClassifyEventEntity.put("sleepId", new TableInfo.Column("sleepId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepClassifyEventEntity.put("confidence", new TableInfo.Column("confidence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepClassifyEventEntity.put("light", new TableInfo.Column("light", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepClassifyEventEntity.put("motion", new TableInfo.Column("motion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepClassifyEventEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepClassifyEventEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepClassifyEventEntity = new HashSet<TableInfo.ForeignKey>(1);
        // References SleepEntity(id) with CASCADE on delete and NO ACTION on update, in the same
        // argument order as the treatment child tables.
        _foreignKeysSleepClassifyEventEntity.add(new TableInfo.ForeignKey("SleepEntity", "CASCADE", "NO ACTION", Arrays.asList("sleepId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSleepClassifyEventEntity = new HashSet<TableInfo.Index>(1);
        _indicesSleepClassifyEventEntity.add(new TableInfo.Index("index_SleepClassifyEventEntity_sleepId", false, Arrays.asList("sleepId"), Arrays.asList("ASC")));
        final TableInfo _infoSleepClassifyEventEntity = new TableInfo("SleepClassifyEventEntity", _columnsSleepClassifyEventEntity, _foreignKeysSleepClassifyEventEntity, _indicesSleepClassifyEventEntity);
        final TableInfo _existingSleepClassifyEventEntity = TableInfo.read(_db, "SleepClassifyEventEntity");
        if (!_infoSleepClassifyEventEntity.equals(_existingSleepClassifyEventEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SleepClassifyEventEntity(com.obvivex.db.entity.SleepClassifyEventEntity).\n"
                  + " Expected:\n" + _infoSleepClassifyEventEntity + "\n"
                  + " Found:\n" + _existingSleepClassifyEventEntity);
        }
        // Reached only when all seventeen tables matched; a null message means there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9070e03afd734cadbaf58de625617027", "ab650f8a679c2b366bbb9e732118d83e");
    // Passes the file name from the builder and the RoomOpenHelper callback, so create, upgrade
    // and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the builder configuration makes the actual helper; this class returns
    // it unchanged to RoomDatabase.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes Room tracks for observed queries. A table left out of this list
  // would not notify observers when written.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables exist in this schema, so there is nothing to map.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views that would need mapping to their base tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The same seventeen names as createAllTables. Keep the spelling identical, because the
    // tracker names these tables in the SQL it runs.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BloodPressureEntity","HeartRateEntity","BloodGlucoseEntity","ArticlesEntity","ArticlesContentEntity","NewsEntity","NewsSourceEntity","TreatmentEntity","MarkEntity","MedicationInfoEntity","MedicationTimeEntity","NewsPushStatusEntity","StepEntity","DrinkWaterEntity","SleepEntity","FaqEntity","SleepClassifyEventEntity");
  }

  // Deletes every row from the seventeen tables in one transaction, then checkpoints the WAL and
  // shrinks the file. The schema, room_master_table and the stored version stay as they are.
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless the builder allowed main-thread
    // queries, because the deletes and VACUUM can take long.
    super.assertNotMainThread();
    // A writable connection is needed; this opens the database, running create or migration first
    // if it has not been opened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the RoomDatabase transaction methods rather than ones on _db, so Room's invalidation
      // tracking is involved and observers are refreshed after endTransaction.
      super.beginTransaction();
      // Defers foreign-key checks to commit, so the order of the DELETEs does not matter. For
      // example, clearing TreatmentEntity before MarkEntity cannot fail midway, since both are
      // empty by commit time.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `BloodPressureEntity`");
      _db.execSQL("DELETE FROM `HeartRateEntity`");
      _db.execSQL("DELETE FROM `BloodGlucoseEntity`");
      _db.execSQL("DELETE FROM `ArticlesEntity`");
      _db.execSQL("DELETE FROM `ArticlesContentEntity`");
      _db.execSQL("DELETE FROM `NewsEntity`");
      _db.execSQL("DELETE FROM `NewsSourceEntity`");
      _db.execSQL("DELETE FROM `TreatmentEntity`");
      _db.execSQL("DELETE FROM `MarkEntity`");
      _db.execSQL("DELETE FROM `MedicationInfoEntity`");
      _db.execSQL("DELETE FROM `MedicationTimeEntity`");
      _db.execSQL("DELETE FROM `NewsPushStatusEntity`");
      _db.execSQL("DELETE FROM `StepEntity`");
      _db.execSQL("DELETE FROM `DrinkWaterEntity`");
      _db.execSQL("DELETE FROM `SleepEntity`");
      _db.execSQL("DELETE FROM `FaqEntity`");
      _db.execSQL("DELETE FROM `SleepClassifyEventEntity`");
      // Without this mark, endTransaction rolls back and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // In finally, so a failing DELETE still closes the transaction, which then rolls back
      // because it was never marked successful.
      super.endTransaction();
      // A FULL checkpoint writes WAL content back into the main database file; the returned cursor
      // is closed at once, since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller had an outer transaction open,
      // the nested endTransaction leaves it open, inTransaction stays true and VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation says it needs; Room checks
  // these against the converters supplied to the builder.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BloodPressureDao.class, BloodPressureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HeartRateDao.class, HeartRateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticlesDao.class, ArticlesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticlesContentDao.class, ArticlesContentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BloodGlucoseDao.class, BloodGlucoseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsSourceDao.class, NewsSourceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsDao.class, NewsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsPushStatusDao.class, NewsPushStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TreatmentsDao.class, TreatmentsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepDao.class, SleepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StepDao.class, StepDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DrinkWaterDao.class, DrinkWaterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FaqDao.class, FaqDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto migration needs a spec, so the set is empty and the builder need not supply spec
  // instances.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns the nine auto migrations. Room picks the path from each migration's start and end
  // versions, not from list position, and the spec map argument is not read here.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[]{
        new AutoMigration1To2(),
        new AutoMigration2To3(),
        new AutoMigration3To4(),
        new AutoMigration4To5(),
        new AutoMigration5To6(),
        new AutoMigration6To7(),
        new AutoMigration7To8(),
        new AutoMigration8To9(),
        new AutoMigration9To10()});
  }

  // Double-checked lazy init. The first unlocked null check skips the lock once the DAO exists;
  // the check inside the lock stops two threads that both saw null from building two instances.
  @Override
  public BloodPressureDao getBloodPressureDao() {
    if (bloodPressureDao != null) {
      return bloodPressureDao;
    } else {
      synchronized(this) {
        if(bloodPressureDao == null) {
          // The DAO receives this database, so its queries and transactions run on this instance's
          // connection and tracker.
          bloodPressureDao = new BloodPressureDao_Impl(this);
        }
        return bloodPressureDao;
      }
    }
  }

  // Same lazy pattern. If thread A and thread B both see null, A builds the instance while B waits
  // on the lock, then B's inner check finds it set and returns A's object.
  @Override
  public HeartRateDao getHeartRateDao() {
    if (heartRateDao != null) {
      return heartRateDao;
    } else {
      synchronized(this) {
        if(heartRateDao == null) {
          heartRateDao = new HeartRateDao_Impl(this);
        }
        return heartRateDao;
      }
    }
  }

  // Returns one shared ArticlesDao_Impl per database object; the return inside the lock hands back
  // the value seen under the lock.
  @Override
  public ArticlesDao getArticlesDao() {
    if (articlesDao != null) {
      return articlesDao;
    } else {
      synchronized(this) {
        if(articlesDao == null) {
          articlesDao = new ArticlesDao_Impl(this);
        }
        return articlesDao;
      }
    }
  }

  // Lazily builds the content DAO on first call, under the same instance lock that the other
  // getters share.
  @Override
  public ArticlesContentDao getArticlesContentDao() {
    if (articlesContentDao != null) {
      return articlesContentDao;
    } else {
      synchronized(this) {
        if(articlesContentDao == null) {
          articlesContentDao = new ArticlesContentDao_Impl(this);
        }
        return articlesContentDao;
      }
    }
  }

  // Locks on this, the same monitor as every other getter here, so first calls to different DAOs
  // also wait on one another briefly.
  @Override
  public BloodGlucoseDao getBloodGlucoseDao() {
    if (bloodGlucoseDao != null) {
      return bloodGlucoseDao;
    } else {
      synchronized(this) {
        if(bloodGlucoseDao == null) {
          bloodGlucoseDao = new BloodGlucoseDao_Impl(this);
        }
        return bloodGlucoseDao;
      }
    }
  }

  // After the first call the volatile read returns at once without taking the lock.
  @Override
  public NewsSourceDao getNewsSourceDao() {
    if (newsSourceDao != null) {
      return newsSourceDao;
    } else {
      synchronized(this) {
        if(newsSourceDao == null) {
          newsSourceDao = new NewsSourceDao_Impl(this);
        }
        return newsSourceDao;
      }
    }
  }

  // The inner null check is what keeps this to a single NewsDao_Impl when several threads make
  // their first call at the same moment.
  @Override
  public NewsDao getNewsDao() {
    if (newsDao != null) {
      return newsDao;
    } else {
      synchronized(this) {
        if(newsDao == null) {
          newsDao = new NewsDao_Impl(this);
        }
        return newsDao;
      }
    }
  }

  // Lazily built and then cached in newsPushStatusDao for the life of this database object.
  @Override
  public NewsPushStatusDao getNewsPushStatusDao() {
    if (newsPushStatusDao != null) {
      return newsPushStatusDao;
    } else {
      synchronized(this) {
        if(newsPushStatusDao == null) {
          newsPushStatusDao = new NewsPushStatusDao_Impl(this);
        }
        return newsPushStatusDao;
      }
    }
  }

  // Builds the treatments DAO on first use; later calls return the cached object without locking.
  @Override
  public TreatmentsDao getTreatmentsDao() {
    if (treatmentsDao != null) {
      return treatmentsDao;
    } else {
      synchronized(this) {
        if(treatmentsDao == null) {
          treatmentsDao = new TreatmentsDao_Impl(this);
        }
        return treatmentsDao;
      }
    }
  }

  // The same instance is returned to every caller, so any state the DAO keeps is shared across
  // threads.
  @Override
  public SleepDao getSleepDao() {
    if (sleepDao != null) {
      return sleepDao;
    } else {
      synchronized(this) {
        if(sleepDao == null) {
          sleepDao = new SleepDao_Impl(this);
        }
        return sleepDao;
      }
    }
  }

  // Lazily creates the step DAO under the instance lock on the first call.
  @Override
  public StepDao getStepDao() {
    if (stepDao != null) {
      return stepDao;
    } else {
      synchronized(this) {
        if(stepDao == null) {
          stepDao = new StepDao_Impl(this);
        }
        return stepDao;
      }
    }
  }

  // Fast path: a non-null cached field returns without synchronization.
  @Override
  public DrinkWaterDao getDrinkWaterDao() {
    if (drinkWaterDao != null) {
      return drinkWaterDao;
    } else {
      synchronized(this) {
        if(drinkWaterDao == null) {
          drinkWaterDao = new DrinkWaterDao_Impl(this);
        }
        return drinkWaterDao;
      }
    }
  }

  // The last getter follows the same pattern; a new DAO needs a volatile field, a getter like this
  // and an entry in getRequiredTypeConverters.
  @Override
  public FaqDao getFaqDao() {
    if (faqDao != null) {
      return faqDao;
    } else {
      synchronized(this) {
        if(faqDao == null) {
          faqDao = new FaqDao_Impl(this);
        }
        return faqDao;
      }
    }
  }
}
