/*
 * Writes NewsSourceEntity rows, each filing a news id under a source list along with the publish
 * time that orders that list. The insertion adapter is built once and reused. insertOrUpdate runs
 * all given rows in one transaction on Room's transaction executor via CoroutinesRoom.
 */
package com.obvivex.db.entity;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of NewsSourceDao (the form its processor generates).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsSourceDao_Impl implements NewsSourceDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<NewsSourceEntity> __insertionAdapterOfNewsSourceEntity;

  public NewsSourceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsSourceEntity = new EntityInsertionAdapter<NewsSourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes a row with the same (newsId, source) key and writes the new one, so
        // filing an item again updates its publishTime. The same item under another source gets
        // its own row.
        return "INSERT OR REPLACE INTO `NewsSourceEntity` (`newsId`,`source`,`publishTime`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final NewsSourceEntity entity) {
        statement.bindLong(1, entity.getNewsId());
        statement.bindLong(2, entity.getSource());
        statement.bindLong(3, entity.getPublishTime());
      }
    };
  }

  // Returns one row id per entity in array order; a failure rolls back every row in the call.
  @Override
  public Object insertOrUpdate(final NewsSourceEntity[] entities, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfNewsSourceEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
