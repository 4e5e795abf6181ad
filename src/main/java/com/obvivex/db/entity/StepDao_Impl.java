/*
 * Implements StepDao over a RoomDatabase. A reusable insertion adapter writes StepEntity rows with
 * INSERT OR REPLACE inside a transaction. queryFrom reads the rows whose currentDayStartTime is at
 * or after a bound, in ascending order. Both methods run through CoroutinesRoom.execute and resume
 * the caller's coroutine with the result.
 */
package com.obvivex.db.entity;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of StepDao (the form its processor generates).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StepDao_Impl implements StepDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StepEntity> __insertionAdapterOfStepEntity;

  public StepDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStepEntity = new EntityInsertionAdapter<StepEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes any row that clashes on the primary or a unique key before inserting,
        // so a write never fails on a duplicate key.
        return "INSERT OR REPLACE INTO `StepEntity` (`date`,`step`,`currentDayStartTime`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final StepEntity entity) {
        // date has no null branch, so a null value would make bindString throw.
        statement.bindString(1, entity.getDate());
        statement.bindLong(2, entity.getStep());
        statement.bindLong(3, entity.getCurrentDayStartTime());
      }
    };
  }

  // Returns the row id of the written row; one row is written per call.
  @Override
  public Object insertOrUpdate(final StepEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfStepEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The bound is inclusive. Example: a start equal to some row's currentDayStartTime returns that
  // row and all later ones, earliest first. A start later than every row gives an empty list.
  @Override
  public Object queryFrom(final long start, final Continuation<? super List<StepEntity>> $completion) {
    final String _sql = "select * from StepEntity where currentDayStartTime>=? order by currentDayStartTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, start);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StepEntity>>() {
      @Override
      @NonNull
      public List<StepEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An ArrayList is returned so the result satisfies the MutableList return type declared
          // in StepDao.
          final List<StepEntity> _result = new ArrayList<StepEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new StepEntity(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "date")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "step")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "currentDayStartTime"))));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
