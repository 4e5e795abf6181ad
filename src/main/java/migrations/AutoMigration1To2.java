package migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema step 1 to 2 of SQLDatabase. The exported schemas it was generated from are not in the
 * repository, so the step's changes are unknown and it changes nothing.
 */
public final class AutoMigration1To2 extends Migration {
  public AutoMigration1To2() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
  }
}
