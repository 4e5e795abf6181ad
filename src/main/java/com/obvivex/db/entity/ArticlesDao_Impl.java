/*
 * Stores ArticlesEntity rows and reads them back in filtered, ordered slices through the
 * RoomDatabase given to the constructor. Writes use two objects built once in the constructor: an
 * insertion adapter that upserts an entity array in one transaction, and a shared DELETE statement
 * that empties the table. Every read follows the same path: acquire a pooled RoomSQLiteQuery sized
 * to its argument count, bind integers in placeholder order, and run a Callable through
 * CoroutinesRoom.execute. It then maps each cursor row with the private converter before closing
 * the cursor and releasing the statement. Every read sorts by orderNum descending, so callers
 * receive the highest orderNum first.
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
 * Room's implementation of ArticlesDao (the form its processor generates); the queries run on Room's
 * executors as suspend calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticlesDao_Impl implements ArticlesDao {
  private final RoomDatabase __db;
  // Upsert adapter. Because the statement is INSERT OR REPLACE, an entity whose key matches an
  // existing row overwrites that row rather than failing.
  private final EntityInsertionAdapter<ArticlesEntity> __insertionAdapterOfArticlesEntity;
  // Compiled once and shared by every deleteAll call. Each call must acquire it and hand it back
  // with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ArticlesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticlesEntity = new EntityInsertionAdapter<ArticlesEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ArticlesEntity` (`id`,`type`,`imgUrl`,`bgColor`,`title`,`orderNum`,`updateTime`,`isRead`,`isPushed`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ArticlesEntity entity) {
        // Nine placeholders are bound 1-based in the same order as the column list. isRead and
        // isPushed go in as integers, and several read queries compare isRead against 0.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        statement.bindString(3, entity.getImgUrl());
        statement.bindString(4, entity.getBgColor());
        statement.bindString(5, entity.getTitle());
        statement.bindLong(6, entity.getOrderNum());
        statement.bindLong(7, entity.getUpdateTime());
        statement.bindLong(8, entity.isRead());
        statement.bindLong(9, entity.isPushed());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from ArticlesEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insertOrUpdate(final ArticlesEntity[] entities, final Continuation<? super List<Long>> $completion) {
    // The true flag runs this as a write. The explicit transaction makes the whole array succeed
    // or roll back together.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one row id per entity, in the order of the array.
          final List<Long> _result = __insertionAdapterOfArticlesEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object query(final int isRead, final int isPushed, final Continuation<? super List<ArticlesEntity>> $completion) {
    // Example: isRead 0 and isPushed 0 return only rows whose two flags are both 0, highest
    // orderNum first. A pair that matches no row gives an empty list.
    final String _sql = "select * from ArticlesEntity where isRead =? and isPushed =? order by orderNum desc";
    // The placeholder count must equal the two ? in the SQL, since isRead is bound to slot 1 and
    // isPushed to slot 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, isRead);
    _argIndex = 2;
    _statement.bindLong(_argIndex, isPushed);
    // CoroutinesRoom.execute cancels this signal if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticlesEntity>>() {
      @Override
      @NonNull
      public List<ArticlesEntity> call() throws Exception {
        // The finally block below closes the cursor and returns the statement to the pool whether
        // mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ArticlesEntity> _result = new ArrayList<ArticlesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityArticlesEntity(_cursor));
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
  public Object query(final int isRead, final int isPushed, final int type, final Continuation<? super List<ArticlesEntity>> $completion) {
    // Same as the two-flag overload plus a type match. For example, isRead 0, isPushed 1 and type
    // 2 return only rows with exactly those three values.
    final String _sql = "select * from ArticlesEntity where isRead =? and isPushed =? and type=? order by orderNum desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, isRead);
    _argIndex = 2;
    _statement.bindLong(_argIndex, isPushed);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticlesEntity>>() {
      @Override
      @NonNull
      public List<ArticlesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ArticlesEntity> _result = new ArrayList<ArticlesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityArticlesEntity(_cursor));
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
  public Object query(final int isRead, final Continuation<? super List<ArticlesEntity>> $completion) {
    // Filters on isRead alone, so rows are returned whatever their isPushed or type.
    final String _sql = "select * from ArticlesEntity where isRead =?  order by orderNum desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, isRead);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticlesEntity>>() {
      @Override
      @NonNull
      public List<ArticlesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ArticlesEntity> _result = new ArrayList<ArticlesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityArticlesEntity(_cursor));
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
  public Object queryAll(final Continuation<? super List<ArticlesEntity>> $completion) {
    final String _sql = "select * from ArticlesEntity order by orderNum desc";
    // Zero placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticlesEntity>>() {
      @Override
      @NonNull
      public List<ArticlesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ArticlesEntity> _result = new ArrayList<ArticlesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityArticlesEntity(_cursor));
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
  public Object queryAll(final int unReadCount, final Continuation<? super List<ArticlesEntity>> $completion) {
    // unReadCount is the LIMIT. With 3, at most the three unread rows with the highest orderNum
    // come back. SQLite returns no rows for a limit of 0 and treats a negative limit as no limit.
    final String _sql = "select * from ArticlesEntity where isRead =0 order by orderNum desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, unReadCount);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticlesEntity>>() {
      @Override
      @NonNull
      public List<ArticlesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ArticlesEntity> _result = new ArrayList<ArticlesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityArticlesEntity(_cursor));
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
  public Object queryByType(final int type, final int count, final Continuation<? super List<ArticlesEntity>> $completion) {
    // type is bound first and count second to match placeholder order. For example, type 1 and
    // count 10 return up to ten rows of type 1 regardless of isRead.
    final String _sql = "select * from ArticlesEntity where type =? order by orderNum desc  limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticlesEntity>>() {
      @Override
      @NonNull
      public List<ArticlesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ArticlesEntity> _result = new ArrayList<ArticlesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityArticlesEntity(_cursor));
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
  public Object queryByTypeAndNoRead(final int type, final int count, final Continuation<? super List<ArticlesEntity>> $completion) {
    // Like queryByType but also keeps only rows with isRead 0. The same type and count can
    // therefore yield fewer rows than queryByType does.
    final String _sql = "select * from ArticlesEntity where type =? and isRead =0 order by orderNum desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticlesEntity>>() {
      @Override
      @NonNull
      public List<ArticlesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ArticlesEntity> _result = new ArrayList<ArticlesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityArticlesEntity(_cursor));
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
        // The statement is acquired before the transaction and released in the outer finally. That
        // way it returns to the shared pool even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded. On an empty table this simply deletes
            // nothing.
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
  private ArticlesEntity __entityCursorConverter_comObvivexDbEntityArticlesEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imgUrl");
    final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(cursor, "bgColor");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(cursor, "orderNum");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
    final int _cursorIndexOfIsPushed = CursorUtil.getColumnIndexOrThrow(cursor, "isPushed");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final int _tmpType = cursor.getInt(_cursorIndexOfType);
    final String _tmpImgUrl = cursor.getString(_cursorIndexOfImgUrl);
    final String _tmpBgColor = cursor.getString(_cursorIndexOfBgColor);
    final String _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    final int _tmpOrderNum = cursor.getInt(_cursorIndexOfOrderNum);
    final int _tmpUpdateTime = cursor.getInt(_cursorIndexOfUpdateTime);
    final int _tmpIsRead = cursor.getInt(_cursorIndexOfIsRead);
    final int _tmpIsPushed = cursor.getInt(_cursorIndexOfIsPushed);
    return new ArticlesEntity(_tmpId, _tmpType, _tmpImgUrl, _tmpBgColor, _tmpTitle, _tmpOrderNum, _tmpUpdateTime, _tmpIsRead, _tmpIsPushed);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed because every field maps straight to an integer or text
    // column.
    return Collections.emptyList();
  }
}
