package migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema step 6 to 7 of SQLDatabase. The exported schemas it was generated from are not in the
 * repository, so the step's changes are unknown and it changes nothing.
 */
public final class AutoMigration6To7 extends Migration {
  public AutoMigration6To7() {
    super(6, 7);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
  }
}
