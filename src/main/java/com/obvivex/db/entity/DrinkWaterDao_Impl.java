/*
 * Runs DrinkWaterDao on the database given to the constructor. queryByDate reads at most one row
 * because date is the primary key, and it releases its cursor and pooled query in finally.
 * insertOrUpdate writes one entity in its own transaction through an insertion adapter built once
 * here.
 */
package com.obvivex.db.entity;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of DrinkWaterDao (the form its processor generates).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DrinkWaterDao_Impl implements DrinkWaterDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertOrUpdate call.
  private final EntityInsertionAdapter<DrinkWaterEntity> __insertionAdapterOfDrinkWaterEntity;

  public DrinkWaterDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrinkWaterEntity = new EntityInsertionAdapter<DrinkWaterEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE keeps one row per date: writing a date with cups 3 after writing it with cups
        // 2 leaves only the cups 3 row. bind below follows this order: date 1, cups 2,
        // currentDayStartTime 3.
        return "INSERT OR REPLACE INTO `DrinkWaterEntity` (`date`,`cups`,`currentDayStartTime`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DrinkWaterEntity entity) {
        statement.bindString(1, entity.getDate());
        statement.bindLong(2, entity.getCups());
        statement.bindLong(3, entity.getCurrentDayStartTime());
      }
    };
  }

  @Override
  public Object insertOrUpdate(final DrinkWaterEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // An exception from the insert skips setTransactionSuccessful, so endTransaction rolls the
        // write back.
        __db.beginTransaction();
        try {
          // The returned Long is SQLite's row id for the written row, not the date key.
          final Long _result = __insertionAdapterOfDrinkWaterEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryByDate(final String date, final Continuation<? super DrinkWaterEntity> $completion) {
    final String _sql = "select * from DrinkWaterEntity where date=?";
    // One placeholder, filled with date by bindString before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, date);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DrinkWaterEntity>() {
      @Override
      @Nullable
      public DrinkWaterEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A date with no stored row gives null rather than an empty entity, so callers must
          // handle a missing day.
          if (_cursor.moveToFirst()) {
            // Only the first row is read, which is the only one since date is unique; column
            // indexes are looked up by name, and a missing column throws.
            return new DrinkWaterEntity(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "date")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "cups")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "currentDayStartTime")));
          }
          return null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // String, Int and Long columns need no type converters.
    return Collections.emptyList();
  }
}
