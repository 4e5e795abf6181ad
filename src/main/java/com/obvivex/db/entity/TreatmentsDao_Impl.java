/*
 * Reads treatments with their linked rows and writes single rows through prepared Room statements.
 * Every write method wraps one statement in its own transaction and suspends through
 * CoroutinesRoom.execute until it has run; queryAll instead returns a Flow that reruns the whole
 * read when any of the four tables changes. The constructor builds one adapter or shared statement
 * per write, and these, with the database, are the only state the methods share. The private
 * cursor converters each turn the current row into one entity, for the treatment rows and, through
 * __fetchRelationship, for the child rows.
 */
package com.obvivex.db.entity;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of TreatmentsDao (the form its processor generates): each treatment row
 * is joined with its medicines, times and marks, fetched by treatmentId in one query per table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TreatmentsDao_Impl implements TreatmentsDao {
  // The database that every statement, transaction and query runs on; each adapter below is built
  // on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TreatmentEntity> __insertionAdapterOfTreatmentEntity;

  private final EntityInsertionAdapter<MedicationInfoEntity> __insertionAdapterOfMedicationInfoEntity;

  private final EntityInsertionAdapter<MedicationTimeEntity> __insertionAdapterOfMedicationTimeEntity;

  private final EntityInsertionAdapter<MarkEntity> __insertionAdapterOfMarkEntity;

  // Deletes treatments by id, one statement run per entity passed.
  private final EntityDeletionOrUpdateAdapter<TreatmentEntity> __deletionAdapterOfTreatmentEntity;

  // Rewrites a whole treatment row found by its id.
  private final EntityDeletionOrUpdateAdapter<TreatmentEntity> __updateAdapterOfTreatmentEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInfos;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTimes;

  // Only builds the adapters and statements; nothing touches the database until a method runs.
  public TreatmentsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTreatmentEntity = new EntityInsertionAdapter<TreatmentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next row id: a
        // TreatmentEntity built with the default id 0 gets a fresh id, while one with id 5 is
        // stored as 5, and the insert aborts with a constraint error if row 5 already exists.
        return "INSERT OR ABORT INTO `TreatmentEntity` (`name`,`addTime`,`startTime`,`endTime`,`frequency`,`colorStyle`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TreatmentEntity entity) {
        statement.bindString(1, entity.getName());
        statement.bindLong(2, entity.getAddTime());
        statement.bindLong(3, entity.getStartTime());
        statement.bindLong(4, entity.getEndTime());
        // Enums are stored by constant name; the reader maps the text back with valueOf, so
        // renaming a constant leaves older rows unreadable.
        statement.bindString(5, entity.getFrequency().name());
        statement.bindString(6, entity.getColorStyle().name());
        statement.bindLong(7, entity.getId());
      }
    };
    this.__insertionAdapterOfMedicationInfoEntity = new EntityInsertionAdapter<MedicationInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE: a medicine row whose id already exists replaces the old row, and an id of 0
        // again becomes a new row through nullif.
        return "INSERT OR REPLACE INTO `MedicationInfoEntity` (`treatmentId`,`name`,`all`,`once`,`unit`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final MedicationInfoEntity entity) {
        statement.bindLong(1, entity.getTreatmentId());
        statement.bindString(2, entity.getName());
        // all and once are Float fields widened to double for binding; the reader narrows them
        // back with getFloat.
        statement.bindDouble(3, entity.getAll());
        statement.bindDouble(4, entity.getOnce());
        statement.bindString(5, entity.getUnit());
        statement.bindLong(6, entity.getId());
      }
    };
    this.__insertionAdapterOfMedicationTimeEntity = new EntityInsertionAdapter<MedicationTimeEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same replace rule as medicine rows: id 0 appends, an existing id overwrites that dose
        // time.
        return "INSERT OR REPLACE INTO `MedicationTimeEntity` (`treatmentId`,`time`,`isOn`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final MedicationTimeEntity entity) {
        statement.bindLong(1, entity.getTreatmentId());
        statement.bindLong(2, entity.getTime());
        // The boolean isOn is stored as 1 or 0; the reader treats any nonzero value as true.
        statement.bindLong(3, entity.isOn() ? 1 : 0);
        statement.bindLong(4, entity.getId());
      }
    };
    this.__insertionAdapterOfMarkEntity = new EntityInsertionAdapter<MarkEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Marks use OR ABORT, so a mark can only be added and never overwrites an existing id.
        return "INSERT OR ABORT INTO `MarkEntity` (`treatmentId`,`targetTimeId`,`markTime`,`state`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final MarkEntity entity) {
        statement.bindLong(1, entity.getTreatmentId());
        statement.bindLong(2, entity.getTargetTimeId());
        statement.bindLong(3, entity.getMarkTime());
        // state is stored as the given text, with no enum conversion.
        statement.bindString(4, entity.getState());
        statement.bindLong(5, entity.getId());
      }
    };
    this.__deletionAdapterOfTreatmentEntity = new EntityDeletionOrUpdateAdapter<TreatmentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletion matches on id alone; the other fields of the passed entity are ignored, and an
        // id with no row deletes nothing.
        return "DELETE FROM `TreatmentEntity` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TreatmentEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfTreatmentEntity = new EntityDeletionOrUpdateAdapter<TreatmentEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column, id included, is overwritten in the row whose id matches; an entity whose
        // id has no row changes nothing and raises no error.
        return "UPDATE OR ABORT `TreatmentEntity` SET `name` = ?,`addTime` = ?,`startTime` = ?,`endTime` = ?,`frequency` = ?,`colorStyle` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TreatmentEntity entity) {
        statement.bindString(1, entity.getName());
        statement.bindLong(2, entity.getAddTime());
        statement.bindLong(3, entity.getStartTime());
        statement.bindLong(4, entity.getEndTime());
        statement.bindString(5, entity.getFrequency().name());
        statement.bindString(6, entity.getColorStyle().name());
        statement.bindLong(7, entity.getId());
        // Placeholder 8 is the WHERE id, so the id bound at 7 always equals it and the key never
        // changes.
        statement.bindLong(8, entity.getId());
      }
    };
    // Shared statements are compiled once and reused; callers must acquire, bind, run and release
    // them in that order, as deleteInfos and deleteTimes do.
    this.__preparedStmtOfDeleteInfos = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MedicationInfoEntity where treatmentId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTimes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from MedicationTimeEntity where treatmentId=?";
        return _query;
      }
    };
  }

  // Callers collect the Flow; each emission is a fresh list built by call below, one entry per
  // treatment row.
  @Override
  public Flow<List<TreatmentsWithAll>> queryAll() {
    final String _sql = "select * from TreatmentEntity";
    // The statement has no arguments and is held for the Flow's whole life; it is released only in
    // finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array lists the child tables too, so adding a mark or changing a dose time also reruns
    // the read; true makes call run in a transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"MedicationInfoEntity", "MedicationTimeEntity", "MarkEntity", "TreatmentEntity"}, new Callable<List<TreatmentsWithAll>>() {
      @Override
      @NonNull
      public List<TreatmentsWithAll> call() throws Exception {
        // One transaction keeps the treatment rows and the three child reads consistent with each
        // other.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final LongSparseArray<ArrayList<MedicationInfoEntity>> _collectionMedicationInfoList = new LongSparseArray<ArrayList<MedicationInfoEntity>>();
            final LongSparseArray<ArrayList<MedicationTimeEntity>> _collectionMedicationTimeList = new LongSparseArray<ArrayList<MedicationTimeEntity>>();
            final LongSparseArray<ArrayList<MarkEntity>> _collectionMarkList = new LongSparseArray<ArrayList<MarkEntity>>();
            // First pass collects the ids only: each new id gets an empty list in all three maps,
            // so the later lookups never return null, even for a treatment with no children.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              // Checking one map is enough because the three maps always receive the same keys
              // together.
              if (!_collectionMedicationInfoList.containsKey(_tmpKey)) {
                _collectionMedicationInfoList.put(_tmpKey, new ArrayList<MedicationInfoEntity>());
                _collectionMedicationTimeList.put(_tmpKey, new ArrayList<MedicationTimeEntity>());
                _collectionMarkList.put(_tmpKey, new ArrayList<MarkEntity>());
              }
            }
            // Rewinds to before the first row so the second pass below starts from the beginning
            // again.
            _cursor.moveToPosition(-1);
            // Example: ids 3 and 7 in the cursor and medicine rows only for treatment 3 leave list
            // 3 filled and list 7 empty.
            __fetchRelationship("MedicationInfoEntity", _collectionMedicationInfoList, c -> __entityCursorConverter_comObvivexDbEntityMedicationInfoEntity(c));
            __fetchRelationship("MedicationTimeEntity", _collectionMedicationTimeList, c -> __entityCursorConverter_comObvivexDbEntityMedicationTimeEntity(c));
            __fetchRelationship("MarkEntity", _collectionMarkList, c -> __entityCursorConverter_comObvivexDbEntityMarkEntity(c));
            // Second pass builds one TreatmentsWithAll per row in cursor order, pairing it with
            // the lists keyed by its id.
            final List<TreatmentsWithAll> _result = new ArrayList<TreatmentsWithAll>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TreatmentEntity _tmpTreatment = __entityCursorConverter_comObvivexDbEntityTreatmentEntity(_cursor);
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _result.add(new TreatmentsWithAll(_tmpTreatment, _collectionMedicationInfoList.get(_tmpKey),
                  _collectionMedicationTimeList.get(_tmpKey), _collectionMarkList.get(_tmpKey)));
            }
            // Only reads happen here; marking success before returning lets endTransaction commit
            // rather than roll back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the query only when this Callable, and so the Flow holding it, is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /** Fills each list of the map with the rows of the table whose treatmentId is its key. */
  private <T> void __fetchRelationship(final String table, @NonNull final LongSparseArray<ArrayList<T>> _map,
      final Function1<Cursor, T> converter) {
    // An empty map means no treatments; returning here avoids building an empty IN () list.
    if (_map.isEmpty()) {
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // table is spliced into the SQL text, so it must be a fixed name of a table with a treatmentId
    // column; the three callers pass constant names.
    _stringBuilder.append("SELECT * FROM `" + table + "` WHERE `treatmentId` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, e.g. two keys give IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    // Placeholders are 1-based, hence i + 1; keys are bound in the map's own key order.
    for (int i = 0; i < _inputSize; i++) {
      _stmt.bindLong(i + 1, _map.keyAt(i));
    }
    // Runs inside the caller's transaction, so it sees the same data as the treatment rows.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "treatmentId");
      while (_cursor.moveToNext()) {
        final ArrayList<T> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        // Rows whose treatmentId is not among the keys are skipped rather than failing.
        if (_tmpRelation != null) {
          _tmpRelation.add(converter.invoke(_cursor));
        }
      }
    } finally {
      _cursor.close();
      // The statement goes back to Room's pool only after the cursor is closed.
      _stmt.release();
    }
  }

  @NonNull
  private TreatmentEntity __entityCursorConverter_comObvivexDbEntityTreatmentEntity(@NonNull final Cursor cursor) {
    // Column indexes are looked up by name on every row; getColumnIndexOrThrow throws if the
    // result lacks a column, which fails the whole read.
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(cursor, "addTime");
    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
    final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(cursor, "frequency");
    final int _cursorIndexOfColorStyle = CursorUtil.getColumnIndexOrThrow(cursor, "colorStyle");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final String _tmpName = cursor.getString(_cursorIndexOfName);
    final long _tmpAddTime = cursor.getLong(_cursorIndexOfAddTime);
    final long _tmpStartTime = cursor.getLong(_cursorIndexOfStartTime);
    final long _tmpEndTime = cursor.getLong(_cursorIndexOfEndTime);
    // valueOf throws IllegalArgumentException when the stored text is not a constant name.
    final Frequency _tmpFrequency = Frequency.valueOf(cursor.getString(_cursorIndexOfFrequency));
    final ColorStyle _tmpColorStyle = ColorStyle.valueOf(cursor.getString(_cursorIndexOfColorStyle));
    final long _tmpId = cursor.getLong(_cursorIndexOfId);
    return new TreatmentEntity(_tmpName, _tmpAddTime, _tmpStartTime, _tmpEndTime, _tmpFrequency, _tmpColorStyle, _tmpId);
  }

  @NonNull
  private MedicationInfoEntity __entityCursorConverter_comObvivexDbEntityMedicationInfoEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfTreatmentId = CursorUtil.getColumnIndexOrThrow(cursor, "treatmentId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfAll = CursorUtil.getColumnIndexOrThrow(cursor, "all");
    final int _cursorIndexOfOnce = CursorUtil.getColumnIndexOrThrow(cursor, "once");
    final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final long _tmpTreatmentId = cursor.getLong(_cursorIndexOfTreatmentId);
    final String _tmpName = cursor.getString(_cursorIndexOfName);
    // Values stored as doubles from Float fields come back narrowed to float.
    final float _tmpAll = cursor.getFloat(_cursorIndexOfAll);
    final float _tmpOnce = cursor.getFloat(_cursorIndexOfOnce);
    final String _tmpUnit = cursor.getString(_cursorIndexOfUnit);
    final long _tmpId = cursor.getLong(_cursorIndexOfId);
    return new MedicationInfoEntity(_tmpTreatmentId, _tmpName, _tmpAll, _tmpOnce, _tmpUnit, _tmpId);
  }

  @NonNull
  private MedicationTimeEntity __entityCursorConverter_comObvivexDbEntityMedicationTimeEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfTreatmentId = CursorUtil.getColumnIndexOrThrow(cursor, "treatmentId");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
    final int _cursorIndexOfIsOn = CursorUtil.getColumnIndexOrThrow(cursor, "isOn");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final long _tmpTreatmentId = cursor.getLong(_cursorIndexOfTreatmentId);
    final long _tmpTime = cursor.getLong(_cursorIndexOfTime);
    // isOn: 1 from the writer becomes true, 0 becomes false.
    final boolean _tmpIsOn = cursor.getInt(_cursorIndexOfIsOn) != 0;
    final long _tmpId = cursor.getLong(_cursorIndexOfId);
    return new MedicationTimeEntity(_tmpTreatmentId, _tmpTime, _tmpIsOn, _tmpId);
  }

  @NonNull
  private MarkEntity __entityCursorConverter_comObvivexDbEntityMarkEntity(@NonNull final Cursor cursor) {
    final int _cursorIndexOfTreatmentId = CursorUtil.getColumnIndexOrThrow(cursor, "treatmentId");
    final int _cursorIndexOfTargetTimeId = CursorUtil.getColumnIndexOrThrow(cursor, "targetTimeId");
    final int _cursorIndexOfMarkTime = CursorUtil.getColumnIndexOrThrow(cursor, "markTime");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final long _tmpTreatmentId = cursor.getLong(_cursorIndexOfTreatmentId);
    final long _tmpTargetTimeId = cursor.getLong(_cursorIndexOfTargetTimeId);
    final long _tmpMarkTime = cursor.getLong(_cursorIndexOfMarkTime);
    final String _tmpState = cursor.getString(_cursorIndexOfState);
    final long _tmpId = cursor.getLong(_cursorIndexOfId);
    return new MarkEntity(_tmpTreatmentId, _tmpTargetTimeId, _tmpMarkTime, _tmpState, _tmpId);
  }
  // Runs the insert through CoroutinesRoom.execute and resumes the caller with the new row id, the
  // assigned one when the entity's id was 0.
  @Override
  public Object insert(final TreatmentEntity treatment, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfTreatmentEntity.insertAndReturnId(treatment);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until the row matching treatment.id is rewritten; it does not touch the treatment's
  // medicines, times or marks.
  @Override
  public Object update(final TreatmentEntity treatment, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTreatmentEntity.handle(treatment);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All given treatments are deleted in one transaction, so if one delete throws, the transaction
  // ends unmarked and none of them are removed.
  @Override
  public Object delete(final TreatmentEntity[] treatments, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTreatmentEntity.handleMultiple(treatments);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All infos go in one transaction; to replace a treatment's medicines, deleteInfos must run
  // first, since rows with id 0 are appended rather than matched.
  @Override
  public Object insertInfos(final List<MedicationInfoEntity> infos, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMedicationInfoEntity.insert(infos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same as insertInfos for dose times: existing ids are overwritten, id 0 appends, and old rows
  // stay unless deleteTimes runs first.
  @Override
  public Object insertTimes(final List<MedicationTimeEntity> times, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMedicationTimeEntity.insert(times);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every medicine row of one treatment; an id with no rows deletes nothing.
  @Override
  public Object deleteInfos(final long treatmentId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction and released in the
        // outer finally, so it goes back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInfos.acquire();
        _stmt.bindLong(1, treatmentId);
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
          __preparedStmtOfDeleteInfos.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same steps as deleteInfos, for the dose times of one treatment.
  @Override
  public Object deleteTimes(final long treatmentId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTimes.acquire();
        _stmt.bindLong(1, treatmentId);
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
          __preparedStmtOfDeleteTimes.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns the new mark's row id; a mark whose nonzero id already exists makes the insert throw
  // because of OR ABORT.
  @Override
  public Object insertMark(final MarkEntity mark, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMarkEntity.insertAndReturnId(mark);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // No type converter classes are needed: the two enums are mapped by name inside this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
