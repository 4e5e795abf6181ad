package migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema step 5 to 6 of SQLDatabase. The exported schemas it was generated from are not in the
 * repository, so the step's changes are unknown and it changes nothing.
 */
public final class AutoMigration5To6 extends Migration {
  public AutoMigration5To6() {
    super(5, 6);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
  }
}
