/*
 * Exposes a pooled Room query through SupportSQLiteQuery. The create method takes a query from
 * Room's pool, the bind methods set its arguments, and Room runs it through bindTo. The release
 * method returns it to the pool, after which this wrapper must not be used.
 */
package app.core;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * A pooled Room query (RoomSQLiteQuery, whose constructor is private); passes every call on to it.
 */
public class SqlQuery implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    protected SqlQuery(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** RoomSQLiteQuery.acquire. */
    public static SqlQuery create(String sql, int argumentCount) {
        // argumentCount sizes the binding slots, and Room may hand back a query object reused from
        // its pool.
        return new SqlQuery(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        query.bindTo(program);
    }

    /**
     * Indices are 1-based, as in SQLite. An index of 0 or one above the argument count given to
     * create falls outside the acquired slots.
     */
    public void bindNull(int index) {
        query.bindNull(index);
    }

    public void bindLong(int index, long value) {
        query.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        query.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        query.bindBlob(index, value);
    }

    /** Returns the query to Room's pool. */
    public void release() {
        query.release();
    }
}
