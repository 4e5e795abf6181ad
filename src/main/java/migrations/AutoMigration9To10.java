package migrations;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema step 9 to 10 of SQLDatabase. The exported schemas it was generated from are not in the
 * repository, so the step's changes are unknown and it changes nothing.
 */
public final class AutoMigration9To10 extends Migration {
  public AutoMigration9To10() {
    super(9, 10);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
  }
}
