/*
 * Runs HeartRateDao's five operations on the RoomDatabase given to the constructor. The two writes
 * pass CoroutinesRoom.execute its transaction flag and also open an explicit transaction, so a
 * failure rolls the write back. The three reads take a pooled RoomSQLiteQuery, bind the cid
 * argument where there is one, and turn each cursor row into a HeartRateEntity through the one
 * private converter. The insertion adapter and the delete statement are created once here and
 * reused by every call, and each read releases its cursor and query in finally.
 */
package com.obvivex.db.entity;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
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
 * Room's implementation of HeartRateDao (the form its processor generates); the queries run on Room's
 * executors as suspend calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HeartRateDao_Impl implements HeartRateDao {
  // Every statement, query and transaction below runs on this database.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE and the mapping from entity fields to its placeholders;
  // reused across insertOrUpdate calls.
  private final EntityInsertionAdapter<HeartRateEntity> __insertionAdapterOfHeartRateEntity;

  // One compiled delete shared by deleteAll calls; each acquire is paired with a release so later
  // calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HeartRateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeartRateEntity = new EntityInsertionAdapter<HeartRateEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Nine columns bound by position in bind below, cid at 1 through hrv at 9, so a new column
        // needs its name here and a bind call at the matching index. An entity whose cid is
        // already stored replaces that row.
        return "INSERT OR REPLACE INTO `HeartRateEntity` (`cid`,`sid`,`bmpValue`,`bmpStatus`,`addTimeStamp`,`remarks`,`delStatus`,`syncStatus`,`hrv`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final HeartRateEntity entity) {
        // Int values are widened by bindLong; for example bmpValue 72 is bound as the integer 72
        // at index 3.
        statement.bindLong(1, entity.getCid());
        statement.bindLong(2, entity.getSid());
        statement.bindLong(3, entity.getBmpValue());
        statement.bindLong(4, entity.getBmpStatus());
        statement.bindLong(5, entity.getAddTimeStamp());
        statement.bindString(6, entity.getRemarks());
        statement.bindLong(7, entity.getDelStatus());
        statement.bindLong(8, entity.getSyncStatus());
        // bindDouble widens the Float hrv; 0.5f widens exactly to 0.5.
        statement.bindDouble(9, entity.getHrv());
      }
    };

    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from HeartRateEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrUpdate(final HeartRateEntity entity, final Continuation<? super Long> $completion) {
    // With the transaction flag set, Room runs the callable on its transaction executor; the
    // explicit begin and end below make the insert atomic.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the SQLite row id of the written row.
          final Long _result = __insertionAdapterOfHeartRateEntity.insertAndReturnId(entity);
          // Without this call, endTransaction in finally rolls the insert back; an exception from
          // the insert skips it, so nothing is kept.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryAllEffective(final Continuation<? super List<HeartRateEntity>> $completion) {
    // Rows whose delStatus is not 1 stay in the table but are left out; e.g. timestamps 900
    // (delStatus 1), 800 (delStatus 0) and 700 (delStatus 1) come back as 900, 700.
    final String _sql = "select * from HeartRateEntity where delStatus=1 order by addTimeStamp desc";
    // 0 bound arguments; the pooled query is handed back by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine cancels the query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HeartRateEntity>>() {
      @Override
      @NonNull
      public List<HeartRateEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount only presizes the list; no rows give an empty list, not null.
          final List<HeartRateEntity> _result = new ArrayList<HeartRateEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityHeartRateEntity(_cursor));
          }
          return _result;
        } finally {
          // Both are released even if converting a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryByCidEffective(final long cid, final Continuation<? super List<HeartRateEntity>> $completion) {
    final String _sql = "select * from HeartRateEntity where cid=? and delStatus=1 order by addTimeStamp desc";
    // 1 is the placeholder count; the single ? takes cid at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, cid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HeartRateEntity>>() {
      @Override
      @NonNull
      public List<HeartRateEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Holds at most one element, because cid is the table's primary key.
          final List<HeartRateEntity> _result = new ArrayList<HeartRateEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityHeartRateEntity(_cursor));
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
  public Object queryUnSynData(final Continuation<? super List<HeartRateEntity>> $completion) {
    // delStatus is not checked, so a row that queryAllEffective hides (delStatus 0) is still
    // returned while its syncStatus stays above 0.
    final String _sql = "select * from HeartRateEntity where syncStatus>0 order by addTimeStamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HeartRateEntity>>() {
      @Override
      @NonNull
      public List<HeartRateEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HeartRateEntity> _result = new ArrayList<HeartRateEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityHeartRateEntity(_cursor));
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
        // Taken before the transaction and released in the outer finally, so the shared statement
        // is handed back even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is not used.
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

  @NonNull
  private HeartRateEntity __entityCursorConverter_comObvivexDbEntityHeartRateEntity(@NonNull final Cursor cursor) {
    // Called once per row, so these name lookups repeat each time; a column missing from the
    // result throws.
    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
    final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(cursor, "sid");
    final int _cursorIndexOfBmpValue = CursorUtil.getColumnIndexOrThrow(cursor, "bmpValue");
    final int _cursorIndexOfBmpStatus = CursorUtil.getColumnIndexOrThrow(cursor, "bmpStatus");
    final int _cursorIndexOfAddTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "addTimeStamp");
    final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(cursor, "remarks");
    final int _cursorIndexOfDelStatus = CursorUtil.getColumnIndexOrThrow(cursor, "delStatus");
    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
    final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(cursor, "hrv");
    final long _tmpCid = cursor.getLong(_cursorIndexOfCid);
    final long _tmpSid = cursor.getLong(_cursorIndexOfSid);
    final int _tmpBmpValue = cursor.getInt(_cursorIndexOfBmpValue);
    final int _tmpBmpStatus = cursor.getInt(_cursorIndexOfBmpStatus);
    final long _tmpAddTimeStamp = cursor.getLong(_cursorIndexOfAddTimeStamp);
    final String _tmpRemarks = cursor.getString(_cursorIndexOfRemarks);
    final int _tmpDelStatus = cursor.getInt(_cursorIndexOfDelStatus);
    final int _tmpSyncStatus = cursor.getInt(_cursorIndexOfSyncStatus);
    // hrv is read back with getFloat, the reverse of the bindDouble used on insert.
    final float _tmpHrv = cursor.getFloat(_cursorIndexOfHrv);
    // Arguments follow the HeartRateEntity constructor order, which matches the column list in
    // createQuery.
    return new HeartRateEntity(_tmpCid, _tmpSid, _tmpBmpValue, _tmpBmpStatus, _tmpAddTimeStamp, _tmpRemarks, _tmpDelStatus, _tmpSyncStatus, _tmpHrv);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // All columns are primitives or String, so no type converters are declared.
    return Collections.emptyList();
  }
}
