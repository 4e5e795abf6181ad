/*
 * Implements SleepDao over a RoomDatabase. Sleeps and classify events are inserted through two
 * reusable insertion adapters, and a shared statement sets a sleep's end time. Two read queries
 * return the latest sleep and an event count. Every method passes a Callable to
 * CoroutinesRoom.execute, and the writes run in a transaction on Room's transaction executor. The
 * id returned by insert links the tables, since updateEnd, countEvents and each event's sleepId
 * all use it.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of SleepDao (the form its processor generates).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepDao_Impl implements SleepDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SleepEntity> __insertionAdapterOfSleepEntity;

  private final EntityInsertionAdapter<SleepClassifyEventEntity> __insertionAdapterOfSleepClassifyEventEntity;

  // Shared compiled update; each call must pair acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnd;

  public SleepDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleepEntity = new EntityInsertionAdapter<SleepEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns the default id 0 into NULL so SQLite assigns the next id. A nonzero
        // id is inserted as given, and OR ABORT makes a duplicate fail with an exception.
        return "INSERT OR ABORT INTO `SleepEntity` (`startTime`,`endTime`,`isEmptyEvent`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SleepEntity entity) {
        statement.bindLong(1, entity.getStartTime());
        statement.bindLong(2, entity.getEndTime());
        // The boolean is stored as 1 or 0, and queryLast reads any nonzero value back as true.
        statement.bindLong(3, entity.isEmptyEvent() ? 1 : 0);
        statement.bindLong(4, entity.getId());
      }
    };
    this.__insertionAdapterOfSleepClassifyEventEntity = new EntityInsertionAdapter<SleepClassifyEventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same id rule as above. The sleepId must match an existing sleep, or the foreign key
        // aborts the insert.
        return "INSERT OR ABORT INTO `SleepClassifyEventEntity` (`sleepId`,`confidence`,`light`,`motion`,`timestamp`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SleepClassifyEventEntity entity) {
        statement.bindLong(1, entity.getSleepId());
        statement.bindLong(2, entity.getConfidence());
        statement.bindLong(3, entity.getLight());
        statement.bindLong(4, entity.getMotion());
        statement.bindLong(5, entity.getTimestamp());
        statement.bindLong(6, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateEnd = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "update SleepEntity set endTime=? where id=?";
      }
    };
  }

  // Returns the new row id; for example, 1 for the first sleep inserted with id 0 into an empty
  // table.
  @Override
  public Object insert(final SleepEntity sleep, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSleepEntity.insertAndReturnId(sleep);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All events go in one transaction, so if any row aborts the whole list is rolled back. An empty
  // list writes nothing.
  @Override
  public Object insertEvents(final List<SleepClassifyEventEntity> events, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSleepClassifyEventEntity.insert(events);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets endTime on one sleep. An id that matches no row updates nothing and raises no error.
  @Override
  public Object updateEnd(final long id, final long endTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnd.acquire();
        _stmt.bindLong(1, endTime);
        _stmt.bindLong(2, id);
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
          __preparedStmtOfUpdateEnd.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the sleep with the largest endTime; ties come back in no fixed order, and an empty
  // table gives null.
  @Override
  public Object queryLast(final Continuation<? super SleepEntity> $completion) {
    final String _sql = "select * from SleepEntity order by endTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SleepEntity>() {
      @Override
      @Nullable
      public SleepEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (_cursor.moveToFirst()) {
            // Columns are read by name, so the constructor arguments follow SleepEntity's order,
            // not the cursor's.
            return new SleepEntity(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "startTime")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "endTime")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isEmptyEvent")) != 0,
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
          }
          return null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object countEvents(final long sleepId, final Continuation<? super Integer> $completion) {
    final String _sql = "select count(*) from SleepClassifyEventEntity where sleepId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, sleepId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // count(*) always yields one row, and the 0 fallback covers a cursor with none. A sleep
          // with no events, or an unknown sleepId, counts 0.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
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
