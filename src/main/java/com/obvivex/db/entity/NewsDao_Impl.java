/*
 * Implements the news DAO over a RoomDatabase. NewsEntity rows are stored with INSERT OR IGNORE,
 * paged per source by joining NewsSourceEntity, listed once read, and marked read or unread
 * through two shared update statements. Each suspend method hands a Callable to
 * CoroutinesRoom.execute, which runs it away from the caller and resumes the continuation with its
 * result. Writes pass true, so they run in a transaction on Room's transaction executor. The
 * insertion adapter and the update statements are built once in the constructor and reused across
 * calls, and both read queries turn rows into entities through the one cursor converter at the
 * end.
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
 * Room's implementation of NewsDao (the form its processor generates).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;
  // Holds one compiled insert that is reused for every entity. Like the SharedSQLiteStatement
  // fields below, it hands out its cached statement and compiles a fresh one only while that one
  // is busy.
  private final EntityInsertionAdapter<NewsEntity> __insertionAdapterOfNewsEntity;
  private final SharedSQLiteStatement __preparedStmtOfMarkRead;
  private final SharedSQLiteStatement __preparedStmtOfClearRead;

  public NewsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsEntity = new EntityInsertionAdapter<NewsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE leaves an existing row with the same newsId primary key untouched, so
        // inserting an item that is already cached keeps its stored isRead and readTime. The id
        // reported for such a skipped row is -1.
        return "INSERT OR IGNORE INTO `NewsEntity` (`newsId`,`mediaId`,`publishTime`,`linkUrl`,`title`,`orgImgUrl`,`imgUrl`,`thumbnailUrl`,`videoUrl`,`content`,`mediaName`,`mediaIcon`,`contentTotalLength`,`mediaHomeUrl`,`type`,`author`,`voiceUrl`,`categoryId`,`isHot`,`hotWordFlag`,`tags`,`areaKeywords`,`srcImageWh`,`isTopic`,`isRead`,`readTime`,`groupType`,`commentCount`,`commentatorList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final NewsEntity entity) {
        // Positions 1 to 29 follow the column list in the INSERT, so adding or moving a column
        // means renumbering both together. Nullable properties bind SQL NULL instead of a string
        // or number.
        statement.bindLong(1, entity.getNewsId());
        statement.bindLong(2, entity.getMediaId());
        statement.bindLong(3, entity.getPublishTime());
        if (entity.getLinkUrl() == null) statement.bindNull(4); else statement.bindString(4, entity.getLinkUrl());
        if (entity.getTitle() == null) statement.bindNull(5); else statement.bindString(5, entity.getTitle());
        if (entity.getOrgImgUrl() == null) statement.bindNull(6); else statement.bindString(6, entity.getOrgImgUrl());
        if (entity.getImgUrl() == null) statement.bindNull(7); else statement.bindString(7, entity.getImgUrl());
        if (entity.getThumbnailUrl() == null) statement.bindNull(8); else statement.bindString(8, entity.getThumbnailUrl());
        if (entity.getVideoUrl() == null) statement.bindNull(9); else statement.bindString(9, entity.getVideoUrl());
        if (entity.getContent() == null) statement.bindNull(10); else statement.bindString(10, entity.getContent());
        if (entity.getMediaName() == null) statement.bindNull(11); else statement.bindString(11, entity.getMediaName());
        if (entity.getMediaIcon() == null) statement.bindNull(12); else statement.bindString(12, entity.getMediaIcon());
        statement.bindLong(13, entity.getContentTotalLength());
        if (entity.getMediaHomeUrl() == null) statement.bindNull(14); else statement.bindString(14, entity.getMediaHomeUrl());
        statement.bindLong(15, entity.getType());
        if (entity.getAuthor() == null) statement.bindNull(16); else statement.bindString(16, entity.getAuthor());
        if (entity.getVoiceUrl() == null) statement.bindNull(17); else statement.bindString(17, entity.getVoiceUrl());
        if (entity.getCategoryId() == null) statement.bindNull(18); else statement.bindString(18, entity.getCategoryId());
        statement.bindLong(19, entity.isHot());
        statement.bindLong(20, entity.getHotWordFlag());
        if (entity.getTags() == null) statement.bindNull(21); else statement.bindString(21, entity.getTags());
        if (entity.getAreaKeywords() == null) statement.bindNull(22); else statement.bindString(22, entity.getAreaKeywords());
        if (entity.getSrcImageWh() == null) statement.bindNull(23); else statement.bindString(23, entity.getSrcImageWh());
        statement.bindLong(24, entity.isTopic());
        // These four are nullable, so a null property is stored as NULL rather than as the schema
        // default. A row with NULL isRead never matches the isRead = 1 filters in queryRead and
        // clearRead.
        if (entity.isRead() == null) statement.bindNull(25); else statement.bindLong(25, entity.isRead());
        if (entity.getReadTime() == null) statement.bindNull(26); else statement.bindLong(26, entity.getReadTime());
        if (entity.getGroupType() == null) statement.bindNull(27); else statement.bindLong(27, entity.getGroupType());
        if (entity.getCommentCount() == null) statement.bindNull(28); else statement.bindLong(28, entity.getCommentCount());
        if (entity.getCommentatorList() == null) statement.bindNull(29); else statement.bindString(29, entity.getCommentatorList());
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is readTime and parameter 2 is newsId; markRead binds them in that order.
        return "update NewsEntity set isRead = 1, readTime = ? where newsId = ?";
      }
    };
    this.__preparedStmtOfClearRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Touches only rows that are now read and sets readTime to 0 rather than NULL, so every
        // cleared row reads back as isRead 0 and readTime 0.
        return "update NewsEntity set isRead = 0, readTime = 0 where isRead = 1";
      }
    };
  }

  // Writes the whole array in one transaction, so one failing insert rolls back the rest. The
  // returned list holds one row id per entity in array order, with -1 for each entity whose newsId
  // already existed. An empty array gives an empty list.
  @Override
  public Object insertOrIgnore(final NewsEntity[] entities, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfNewsEntity.insertAndReturnIdsList(entities);
          // Without this call endTransaction rolls back. An exception from the insert skips it, so
          // nothing is committed.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns one page of the items filed under source, newest first by the publishTime stored on
  // the NewsSourceEntity link, not the one on NewsEntity. Example: count 20 and offset 40 return
  // rows 41 to 60 of that order. The inner join leaves out items that have no link row for this
  // source.
  @Override
  public Object queryBySource(final int source, final int count, final int offset, final Continuation<? super List<NewsEntity>> $completion) {
    // The 3 is the number of bound arguments. acquire takes a pooled query object, which the
    // release in the finally below returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select NewsEntity.* from NewsEntity inner join NewsSourceEntity on NewsEntity.newsId = NewsSourceEntity.newsId where NewsSourceEntity.source = ? order by NewsSourceEntity.publishTime desc limit ? offset ?", 3);
    _statement.bindLong(1, source);
    _statement.bindLong(2, count);
    _statement.bindLong(3, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsEntity>>() {
      @Override
      @NonNull
      public List<NewsEntity> call() throws Exception {
        // The cursor is read in place, without a copy, and is closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized from the row count; no rows give an empty list, never null.
          final List<NewsEntity> _result = new ArrayList<NewsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityNewsEntity(_cursor));
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when conversion throws. The
          // query object must not be touched after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists every read item, most recently read first; rows that tie on readTime come back in no
  // fixed order.
  @Override
  public Object queryRead(final Continuation<? super List<NewsEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from NewsEntity where isRead = 1 order by readTime desc", 0);

    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsEntity>>() {
      @Override
      @NonNull
      public List<NewsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<NewsEntity> _result = new ArrayList<NewsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comObvivexDbEntityNewsEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Marks one item read at readTime. An unknown newsId updates no row and raises no error, and a
  // repeat call simply overwrites readTime.
  @Override
  public Object markRead(final long readTime, final long newsId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire must be paired with the release in the outer finally, which runs even if the
        // update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
        _stmt.bindLong(1, readTime);
        _stmt.bindLong(2, newsId);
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
          __preparedStmtOfMarkRead.release(_stmt);
        }
      }
    }, $completion);
  }

  // Turns every read item back to unread in one statement. Afterwards queryRead returns an empty
  // list until a row is again stored or marked with isRead 1.
  @Override
  public Object clearRead(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearRead.acquire();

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
          __preparedStmtOfClearRead.release(_stmt);
        }
      }
    }, $completion);
  }

  // Finds each column by name and throws IllegalArgumentException if the cursor lacks it, so it
  // serves both the select * query and the joined NewsEntity.* query whatever their column order.
  // Only the nullable properties check isNull before reading.
  private NewsEntity __entityCursorConverter_comObvivexDbEntityNewsEntity(@NonNull final Cursor cursor) {
    final long _tmpnewsId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "newsId"));
    final long _tmpmediaId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "mediaId"));
    final long _tmppublishTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "publishTime"));
    final String _tmplinkUrl = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "linkUrl")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "linkUrl"));
    final String _tmptitle = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "title")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title"));
    final String _tmporgImgUrl = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "orgImgUrl")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "orgImgUrl"));
    final String _tmpimgUrl = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "imgUrl")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "imgUrl"));
    final String _tmpthumbnailUrl = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl"));
    final String _tmpvideoUrl = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "videoUrl")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "videoUrl"));
    final String _tmpcontent = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "content")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "content"));
    final String _tmpmediaName = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "mediaName")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "mediaName"));
    final String _tmpmediaIcon = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "mediaIcon")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "mediaIcon"));
    final int _tmpcontentTotalLength = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "contentTotalLength"));
    final String _tmpmediaHomeUrl = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "mediaHomeUrl")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "mediaHomeUrl"));
    final int _tmptype = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "type"));
    final String _tmpauthor = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "author")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "author"));
    final String _tmpvoiceUrl = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "voiceUrl")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "voiceUrl"));
    final String _tmpcategoryId = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "categoryId")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "categoryId"));
    final int _tmpisHot = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isHot"));
    final int _tmphotWordFlag = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "hotWordFlag"));
    final String _tmptags = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "tags")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tags"));
    final String _tmpareaKeywords = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "areaKeywords")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "areaKeywords"));
    final String _tmpsrcImageWh = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "srcImageWh")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "srcImageWh"));
    final int _tmpisTopic = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isTopic"));
    // Read as a boxed Integer so that a NULL isRead stays null rather than becoming a number.
    final Integer _tmpisRead = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "isRead")) ? null : cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isRead"));
    final Long _tmpreadTime = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "readTime")) ? null : cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "readTime"));
    final Integer _tmpgroupType = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "groupType")) ? null : cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "groupType"));
    final Integer _tmpcommentCount = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "commentCount")) ? null : cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "commentCount"));
    final String _tmpcommentatorList = cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "commentatorList")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "commentatorList"));
    // Arguments follow the NewsEntity constructor order. The @Ignore properties are not
    // parameters, so each loaded entity starts with isShowTitle true and with source and
    // nextInfoDetailBean null.
    return new NewsEntity(_tmpnewsId, _tmpmediaId, _tmppublishTime, _tmplinkUrl, _tmptitle, _tmporgImgUrl, _tmpimgUrl, _tmpthumbnailUrl, _tmpvideoUrl, _tmpcontent, _tmpmediaName, _tmpmediaIcon, _tmpcontentTotalLength, _tmpmediaHomeUrl, _tmptype, _tmpauthor, _tmpvoiceUrl, _tmpcategoryId, _tmpisHot, _tmphotWordFlag, _tmptags, _tmpareaKeywords, _tmpsrcImageWh, _tmpisTopic, _tmpisRead, _tmpreadTime, _tmpgroupType, _tmpcommentCount, _tmpcommentatorList);
  }

  // Empty because every column maps straight to an SQLite integer or text without a type
  // converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
