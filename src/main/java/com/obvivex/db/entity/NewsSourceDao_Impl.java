package com.obvivex.db.entity;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of NewsSourceDao (the form its processor generates).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsSourceDao_Impl implements NewsSourceDao {
  private final RoomDatabase __db;

  public NewsSourceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
