package migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema step 3 to 4 of SQLDatabase. The exported schemas it was generated from are not in the
 * repository, so the step's changes are unknown and it changes nothing.
 */
public final class AutoMigration3To4 extends Migration {
  public AutoMigration3To4() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
  }
}
