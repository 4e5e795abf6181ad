/*
 * Runs BloodPressureDao's four operations on the RoomDatabase given to the constructor. The two
 * writes pass CoroutinesRoom.execute its transaction flag and also open an explicit transaction,
 * so an exception rolls the write back. The two reads take a pooled RoomSQLiteQuery, turn each
 * cursor row into a BloodPressureEntity through the one private converter, and release cursor and
 * query in finally. The insertion adapter and the delete statement are built once in the
 * constructor and reused by every call.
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
 * Room's implementation of BloodPressureDao (the form its processor generates); the queries run on Room's
 * executors as suspend calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BloodPressureDao_Impl implements BloodPressureDao {
  // Every statement, query and transaction below runs on this database.
  private final RoomDatabase __db;
  // Holds the compiled INSERT OR REPLACE and the mapping from entity fields to its placeholders;
  // reused by every insertOrUpdate call.
  private final EntityInsertionAdapter<BloodPressureEntity> __insertionAdapterOfBloodPressureEntity;

  // One compiled delete shared by deleteAll calls; each acquire is paired with a release so later
  // calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BloodPressureDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBloodPressureEntity = new EntityInsertionAdapter<BloodPressureEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes used in bind below, cid at 1 through
        // syncStatus at 9, so adding or reordering a column needs both changed together. OR
        // REPLACE makes an entity with a stored cid overwrite that row instead of failing on the
        // primary key.
        return "INSERT OR REPLACE INTO `BloodPressureEntity` (`cid`,`sid`,`contract`,`diastole`,`pulse`,`addTimeStamp`,`remarks`,`delStatus`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final BloodPressureEntity entity) {
        // Int fields are widened by bindLong; for example contract 120 is bound as the integer 120
        // at index 3.
        statement.bindLong(1, entity.getCid());
        statement.bindLong(2, entity.getSid());
        statement.bindLong(3, entity.getContract());
        statement.bindLong(4, entity.getDiastole());
        statement.bindLong(5, entity.getPulse());
        statement.bindLong(6, entity.getAddTimeStamp());
        statement.bindString(7, entity.getRemarks());
        statement.bindLong(8, entity.getDelStatus());
        statement.bindLong(9, entity.getSyncStatus());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from BloodPressureEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrUpdate(final BloodPressureEntity[] entities, final Continuation<? super List<Long>> $completion) {
    // With the transaction flag set, Room runs the callable on its transaction executor; the
    // explicit begin and end below make the whole batch one transaction, so if any entity fails
    // none of the batch is kept.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back in the array's order, one per entity; three entities give a
          // three-element list.
          final List<Long> _result = __insertionAdapterOfBloodPressureEntity.insertAndReturnIdsList(entities);
          // Reached only when every insert succeeded; without it endTransaction would roll the
          // inserts back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryAllEffective(final Continuation<? super List<BloodPressureEntity>> $completion) {
    // Rows whose delStatus is not 1 stay in the table but are skipped; e.g. timestamps 300
    // (delStatus 1), 200 (delStatus 0) and 100 (delStatus 1) come back as 300 then 100.
    final String _sql = "select * from BloodPressureEntity where delStatus=1 order by addTimeStamp desc";
    // 0 is the number of bound arguments; the query comes from a shared pool and goes back to it
    // through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BloodPressureEntity>>() {
      @Override
      @NonNull
      public List<BloodPressureEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount only presizes the list; an empty table gives an empty list, not null.
          final List<BloodPressureEntity> _result = new ArrayList<BloodPressureEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityBloodPressureEntity(_cursor));
          }
          return _result;
        } finally {
          // Cursor and pooled query are both released even when converting a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryUnSynData(final Continuation<? super List<BloodPressureEntity>> $completion) {
    // No delStatus filter: a row with delStatus 0 and syncStatus 1 is still returned, so this can
    // include rows queryAllEffective hides.
    final String _sql = "select * from BloodPressureEntity where syncStatus>0 order by addTimeStamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BloodPressureEntity>>() {
      @Override
      @NonNull
      public List<BloodPressureEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BloodPressureEntity> _result = new ArrayList<BloodPressureEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityBloodPressureEntity(_cursor));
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
        // is handed back even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is not used.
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
  private BloodPressureEntity __entityCursorConverter_comObvivexDbEntityBloodPressureEntity(@NonNull final Cursor cursor) {
    // Called once per cursor row, so these name lookups repeat for every row; a column missing
    // from the result throws.
    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(cursor, "cid");
    final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(cursor, "sid");
    final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(cursor, "contract");
    final int _cursorIndexOfDiastole = CursorUtil.getColumnIndexOrThrow(cursor, "diastole");
    final int _cursorIndexOfPulse = CursorUtil.getColumnIndexOrThrow(cursor, "pulse");
    final int _cursorIndexOfAddTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "addTimeStamp");
    final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(cursor, "remarks");
    final int _cursorIndexOfDelStatus = CursorUtil.getColumnIndexOrThrow(cursor, "delStatus");
    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
    // The Int properties contract, diastole and pulse are read with getInt, while cid, sid and
    // addTimeStamp use getLong.
    final long _tmpCid = cursor.getLong(_cursorIndexOfCid);
    final long _tmpSid = cursor.getLong(_cursorIndexOfSid);
    final int _tmpContract = cursor.getInt(_cursorIndexOfContract);
    final int _tmpDiastole = cursor.getInt(_cursorIndexOfDiastole);
    final int _tmpPulse = cursor.getInt(_cursorIndexOfPulse);
    final long _tmpAddTimeStamp = cursor.getLong(_cursorIndexOfAddTimeStamp);
    final String _tmpRemarks = cursor.getString(_cursorIndexOfRemarks);
    final int _tmpDelStatus = cursor.getInt(_cursorIndexOfDelStatus);
    final int _tmpSyncStatus = cursor.getInt(_cursorIndexOfSyncStatus);
    // Arguments follow the BloodPressureEntity constructor order, which matches the column list in
    // createQuery.
    return new BloodPressureEntity(_tmpCid, _tmpSid, _tmpContract, _tmpDiastole, _tmpPulse, _tmpAddTimeStamp, _tmpRemarks, _tmpDelStatus, _tmpSyncStatus);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // All columns are primitives or String, so no type converters are declared.
    return Collections.emptyList();
  }
}
