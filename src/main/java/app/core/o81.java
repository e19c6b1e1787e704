package app.core;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's SharedSQLiteStatement under its short name; its statement is an fe1.
 */
public abstract class o81 extends SharedSqlStatement {

    public o81(RoomDatabase database) {
        super(database);
    }

    @Override
    protected SqlStatement wrap(SupportSQLiteStatement statement) {
        return new fe1(statement);
    }

    @Override
    public fe1 acquire() {
        return (fe1) super.acquire();
    }
}
