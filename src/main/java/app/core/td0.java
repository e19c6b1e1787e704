package app.core;

import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetDataSource;

/**
 * Room's LimitOffsetDataSource under its short name.
 */
public abstract class td0<T> extends LimitOffsetDataSource<T> {

    protected td0(RoomDatabase db, SqlQuery query, boolean inTransaction, boolean registerObserverImmediately, String... tables) {
        super(db, (androidx.sqlite.db.SupportSQLiteQuery) query, inTransaction, registerObserverImmediately, tables);
    }
}
