/*
 * Keeps BloodGlucoseEntity records and serves them back in descending addTimeStamp order through
 * the RoomDatabase given to the constructor. Two integer columns drive most queries. For
 * delStatus, every read except queryUnSynData keeps only rows equal to 1. For syncStatus,
 * queryUnSynData returns rows above 0 and deleteHasSynData removes rows equal to 0. Writes go
 * through an upsert adapter, a delete adapter that matches by cid, and two shared DELETE
 * statements, each run inside its own transaction. Reads acquire a pooled query, bind their
 * arguments, run through CoroutinesRoom.execute, and map rows with one private converter before
 * closing the cursor and releasing the statement.
 */
package com.obvivex.db.entity;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of BloodGlucoseDao (the form its processor generates); the queries run on Room's
 * executors as suspend calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BloodGlucoseDao_Impl implements BloodGlucoseDao {
  private final RoomDatabase __db;
  // Upsert adapter. INSERT OR REPLACE overwrites an existing row whose key conflicts with the new
  // entity instead of failing.
  private final EntityInsertionAdapter<BloodGlucoseEntity> __insertionAdapterOfBloodGlucoseEntity;
  // Deletes by cid alone; every other field of a passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<BloodGlucoseEntity> __deletionAdapterOfBloodGlucoseEntity;
  // Shared statement reused by every deleteAll call; it is acquired per call and released
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  // Shared statement for deleteHasSynData. It removes rows whose syncStatus is 0, while
  // queryUnSynData reads rows above 0, so a row with a negative syncStatus is matched by neither.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHasSynData;

  public BloodGlucoseDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBloodGlucoseEntity = new EntityInsertionAdapter<BloodGlucoseEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `BloodGlucoseEntity` (`cid`,`sid`,`bloodGlucoseValue`,`bloodGlucoseStatus`,`addTimeStamp`,`remarks`,`delStatus`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final BloodGlucoseEntity entity) {
        // Bound in column-list order; cid, sid and addTimeStamp go in as longs.
        statement.bindLong(1, entity.getCid());
        statement.bindLong(2, entity.getSid());
        // The float value is widened to double for binding, and the converter reads it back with
        // getFloat.
        statement.bindDouble(3, entity.getBloodGlucoseValue());
        statement.bindLong(4, entity.getBloodGlucoseStatus());
        statement.bindLong(5, entity.getAddTimeStamp());
        statement.bindString(6, entity.getRemarks());
        statement.bindLong(7, entity.getDelStatus());
        statement.bindLong(8, entity.getSyncStatus());
      }
    };
    this.__deletionAdapterOfBloodGlucoseEntity = new EntityDeletionOrUpdateAdapter<BloodGlucoseEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `BloodGlucoseEntity` WHERE `cid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final BloodGlucoseEntity entity) {
        // Binds only cid, matching the single placeholder in the DELETE.
        statement.bindLong(1, entity.getCid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from BloodGlucoseEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHasSynData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from BloodGlucoseEntity where syncStatus=0";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrUpdate(final BloodGlucoseEntity[] entities, final Continuation<? super List<Long>> $completion) {
    // Runs as a write in one transaction, so a failure on any entity rolls back the whole array.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one row id per entity, in array order; an empty array gives an empty list.
          final List<Long> _result = __insertionAdapterOfBloodGlucoseEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final BloodGlucoseEntity[] entities, final Continuation<? super Unit> $completion) {
    // All deletes share one transaction. An entity whose cid matches no row deletes nothing and
    // raises no error.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per entity. Its count of affected rows is not
          // passed back to the caller.
          __deletionAdapterOfBloodGlucoseEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryAllEffective(final Continuation<? super List<BloodGlucoseEntity>> $completion) {
    // Example: rows with delStatus 0 or 2 are left out, and the rest come back largest
    // addTimeStamp first, with no row limit.
    final String _sql = "select * from BloodGlucoseEntity where delStatus=1 order by addTimeStamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BloodGlucoseEntity>>() {
      @Override
      @NonNull
      public List<BloodGlucoseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BloodGlucoseEntity> _result = new ArrayList<BloodGlucoseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityBloodGlucoseEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryUnSynData(final int count, final Continuation<? super List<BloodGlucoseEntity>> $completion) {
    // count caps the result. With count 20 and 50 rows whose syncStatus is above 0, the 20 with
    // the largest addTimeStamp are returned.
    final String _sql = "select * from BloodGlucoseEntity  where syncStatus>0 order by addTimeStamp desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BloodGlucoseEntity>>() {
      @Override
      @NonNull
      public List<BloodGlucoseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BloodGlucoseEntity> _result = new ArrayList<BloodGlucoseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityBloodGlucoseEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryAllEffective(final int count, final Continuation<? super List<BloodGlucoseEntity>> $completion) {
    // Capped form of queryAllEffective, chosen by overloading when a count is passed. SQLite
    // returns no rows for a limit of 0 and all rows for a negative one.
    final String _sql = "select * from BloodGlucoseEntity  where delStatus=1 order by addTimeStamp desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BloodGlucoseEntity>>() {
      @Override
      @NonNull
      public List<BloodGlucoseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BloodGlucoseEntity> _result = new ArrayList<BloodGlucoseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityBloodGlucoseEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryByCidEffective(final long cid, final Continuation<? super List<BloodGlucoseEntity>> $completion) {
    // cid is bound as a long. The result is a list, empty when no row has that cid or when the
    // matching row's delStatus is not 1.
    final String _sql = "select * from BloodGlucoseEntity where cid=? and delStatus=1 order by addTimeStamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, cid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BloodGlucoseEntity>>() {
      @Override
      @NonNull
      public List<BloodGlucoseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BloodGlucoseEntity> _result = new ArrayList<BloodGlucoseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityBloodGlucoseEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryByStatusEffective(final int statusId, final Continuation<? super List<BloodGlucoseEntity>> $completion) {
    // statusId is compared with bloodGlucoseStatus, not with delStatus. Rows whose delStatus is
    // not 1 are still excluded.
    final String _sql = "select * from BloodGlucoseEntity where bloodGlucoseStatus=? and delStatus=1 order by addTimeStamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, statusId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BloodGlucoseEntity>>() {
      @Override
      @NonNull
      public List<BloodGlucoseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BloodGlucoseEntity> _result = new ArrayList<BloodGlucoseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityBloodGlucoseEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryGreaterThanByEffective(final long time, final Continuation<? super List<BloodGlucoseEntity>> $completion) {
    // The time bound is inclusive: with time 1000, a row stamped exactly 1000 is returned and one
    // stamped 999 is not.
    final String _sql = "select * from BloodGlucoseEntity where addTimeStamp>=? and delStatus=1 order by addTimeStamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BloodGlucoseEntity>>() {
      @Override
      @NonNull
      public List<BloodGlucoseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BloodGlucoseEntity> _result = new ArrayList<BloodGlucoseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityBloodGlucoseEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryGreaterThanByEffective(final long time, final int count, final Continuation<? super List<BloodGlucoseEntity>> $completion) {
    // Adds a row cap after the time bound. For example, time 1000 and count 5 give at most the
    // five rows with the largest addTimeStamp at or after 1000.
    final String _sql = "select * from BloodGlucoseEntity where addTimeStamp>=? and delStatus=1 order by addTimeStamp desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BloodGlucoseEntity>>() {
      @Override
      @NonNull
      public List<BloodGlucoseEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BloodGlucoseEntity> _result = new ArrayList<BloodGlucoseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityBloodGlucoseEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement goes back to its pool even when the delete or commit fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row regardless of delStatus or syncStatus; the deleted count is
            // discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteHasSynData(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same acquire, transaction and release order as deleteAll. Only rows with syncStatus 0
        // are removed, so rows that queryUnSynData still lists stay in the table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHasSynData.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteHasSynData.release(_stmt);
        }
      }
    }, $completion);
  }

  @NonNull
  private BloodGlucoseEntity __entityCursorConverter_comObvivexDbEntityBloodGlucoseEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
    final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(cursor, "sid");
    final int _cursorIndexOfBloodGlucoseValue = CursorUtil.getColumnIndexOrThrow(cursor, "bloodGlucoseValue");
    final int _cursorIndexOfBloodGlucoseStatus = CursorUtil.getColumnIndexOrThrow(cursor, "bloodGlucoseStatus");
    final int _cursorIndexOfAddTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "addTimeStamp");
    final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(cursor, "remarks");
    final int _cursorIndexOfDelStatus = CursorUtil.getColumnIndexOrThrow(cursor, "delStatus");
    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
    final long _tmpCid = cursor.getLong(_cursorIndexOfCid);
    final long _tmpSid = cursor.getLong(_cursorIndexOfSid);
    final float _tmpBloodGlucoseValue = cursor.getFloat(_cursorIndexOfBloodGlucoseValue);
    final int _tmpBloodGlucoseStatus = cursor.getInt(_cursorIndexOfBloodGlucoseStatus);
    final long _tmpAddTimeStamp = cursor.getLong(_cursorIndexOfAddTimeStamp);
    final String _tmpRemarks = cursor.getString(_cursorIndexOfRemarks);
    final int _tmpDelStatus = cursor.getInt(_cursorIndexOfDelStatus);
    final int _tmpSyncStatus = cursor.getInt(_cursorIndexOfSyncStatus);
    return new BloodGlucoseEntity(_tmpCid, _tmpSid, _tmpBloodGlucoseValue, _tmpBloodGlucoseStatus, _tmpAddTimeStamp, _tmpRemarks, _tmpDelStatus, _tmpSyncStatus);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every field maps directly to an integer, real or text column without
    // conversion.
    return Collections.emptyList();
  }
}
