/*
 * Persists and reads ArticlesContentEntity rows through the RoomDatabase passed to the
 * constructor. The one write path hands an entity array to an insertion adapter inside an explicit
 * transaction. The two reads each acquire a pooled RoomSQLiteQuery, bind their arguments, and run
 * a Callable through CoroutinesRoom.execute. Both reads turn cursor rows into entities with the
 * same private converter. Both then close the cursor and release the pooled statement in a finally
 * block, so neither outlives a single call.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of ArticlesContentDao (the form its processor generates); the queries run on Room's
 * executors as suspend calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticlesContentDao_Impl implements ArticlesContentDao {
  private final RoomDatabase __db;
  // Holds the INSERT OR REPLACE statement. An entity whose key conflicts with an existing row
  // replaces that row instead of raising a constraint error.
  private final EntityInsertionAdapter<ArticlesContentEntity> __insertionAdapterOfArticlesContentEntity;

  public ArticlesContentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticlesContentEntity = new EntityInsertionAdapter<ArticlesContentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ArticlesContentEntity` (`id`,`type`,`content`,`updateTime`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ArticlesContentEntity entity) {
        // Placeholders are 1-based and must follow the column list order id, type, content,
        // updateTime. Swapping two of these binds would store values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        statement.bindString(3, entity.getContent());
        statement.bindLong(4, entity.getUpdateTime());
      }
    };
  }

  @Override
  public Object insertOrUpdate(final ArticlesContentEntity[] entities, final Continuation<? super List<Long>> $completion) {
    // The true flag runs the work as a write. The explicit begin and end make the whole array one
    // unit, so an exception part way through rolls back the rows already inserted.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Yields one row id per entity, in array order. An empty array gives an empty list.
          final List<Long> _result = __insertionAdapterOfArticlesContentEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on success and on failure alike. If setTransactionSuccessful was not reached, the
          // transaction is rolled back here.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object query(final int id, final Continuation<? super ArticlesContentEntity> $completion) {
    final String _sql = "select * from ArticlesContentEntity where id=?";
    // The second argument is the number of placeholders and must equal the single ? in the SQL
    // above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // CoroutinesRoom.execute cancels this signal when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ArticlesContentEntity>() {
      @Override
      @Nullable
      public ArticlesContentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ArticlesContentEntity _result;
          // Only the first matching row is read. With no match the result is null, which is why
          // this method, unlike queryAll, is marked nullable.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comObvivexDbEntityArticlesContentEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the statement to Room's shared pool; it must not be bound or run again after
          // this.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryAll(final Continuation<? super List<ArticlesContentEntity>> $completion) {
    final String _sql = "select * from ArticlesContentEntity ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticlesContentEntity>>() {
      @Override
      @NonNull
      public List<ArticlesContentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list. With no rows the result is an empty list, not null.
          final List<ArticlesContentEntity> _result = new ArrayList<ArticlesContentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityArticlesContentEntity(_cursor));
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
  private ArticlesContentEntity __entityCursorConverter_comObvivexDbEntityArticlesContentEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final int _tmpType = cursor.getInt(_cursorIndexOfType);
    final String _tmpContent = cursor.getString(_cursorIndexOfContent);
    final int _tmpUpdateTime = cursor.getInt(_cursorIndexOfUpdateTime);
    return new ArticlesContentEntity(_tmpId, _tmpType, _tmpContent, _tmpUpdateTime);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
