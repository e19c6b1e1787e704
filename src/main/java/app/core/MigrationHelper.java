package app.core;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The step Room runs before a migration.
 */
public final class MigrationHelper {

    private MigrationHelper() {
    }

    /** Drops the FTS sync triggers, as DBUtil.dropFtsSyncTriggers. */
    public static void prepare(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }
}
