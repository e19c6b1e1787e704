package app.core;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's EntityInsertionAdapter under its short name, binding through an fe1.
 */
public abstract class gx<T> extends EntityInsertionAdapter<T> {

    public gx(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(fe1 statement, T value);

    @Override
    protected final void bind(SupportSQLiteStatement statement, T value) {
        bind(new fe1(statement), value);
    }
}
