package migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema step 4 to 5 of SQLDatabase. The exported schemas it was generated from are not in the
 * repository, so the step's changes are unknown and it changes nothing.
 */
public final class AutoMigration4To5 extends Migration {
  public AutoMigration4To5() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
  }
}
