/*
 * Lets subclasses bind rows through SqlStatement instead of Room's statement type.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's EntityInsertionAdapter, binding through a SqlStatement.
 */
public abstract class EntityInsertionAdapter<T> extends androidx.room.EntityInsertionAdapter<T> {

    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SqlStatement statement, T value);

    /**
     * This is final, so Room's per-row call always reaches the SqlStatement version, through a
     * fresh wrapper each time.
     */
    @Override
    protected final void bind(SupportSQLiteStatement statement, T value) {
        bind(new SqlStatement(statement), value);
    }
}
