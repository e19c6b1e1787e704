package app.core;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's SharedSQLiteStatement, handing out its statement as a SqlStatement.
 */
public abstract class SharedSqlStatement extends SharedSQLiteStatement {

    public SharedSqlStatement(RoomDatabase database) {
        super(database);
    }

    /** Wraps the shared statement; subclasses may give a narrower wrapper. */
    protected SqlStatement wrap(SupportSQLiteStatement statement) {
        return new SqlStatement(statement);
    }

    @Override
    public SqlStatement acquire() {
        return wrap(super.acquire());
    }

    /** Hands the wrapped statement back, so the shared one can be reused. */
    public void release(SqlStatement statement) {
        super.release(statement.statement);
    }
}
