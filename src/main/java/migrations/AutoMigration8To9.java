package migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema step 8 to 9 of SQLDatabase. The exported schemas it was generated from are not in the
 * repository, so the step's changes are unknown and it changes nothing.
 */
public final class AutoMigration8To9 extends Migration {
  public AutoMigration8To9() {
    super(8, 9);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
  }
}
