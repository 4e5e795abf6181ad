package migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema step 2 to 3 of SQLDatabase. The exported schemas it was generated from are not in the
 * repository, so the step's changes are unknown and it changes nothing.
 */
public final class AutoMigration2To3 extends Migration {
  public AutoMigration2To3() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
  }
}
