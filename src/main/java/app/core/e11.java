package app.core;

import androidx.room.RoomSQLiteQuery;

/**
 * Room's RoomSQLiteQuery under its short name, with the short acquire, bind and release names.
 */
public class e11 extends SqlQuery {

    private e11(RoomSQLiteQuery query) {
        super(query);
    }

    /** acquire. */
    public static e11 d(String sql, int argumentCount) {
        return new e11(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    /** bindNull. */
    public void Z(int index) {
        bindNull(index);
    }

    /** bindString. */
    public void K(int index, String value) {
        bindString(index, value);
    }

    /** bindLong. */
    public void C0(int index, long value) {
        bindLong(index, value);
    }

    /** bindBlob. */
    public void K0(int index, byte[] value) {
        bindBlob(index, value);
    }

    /** release. */
    public void m() {
        release();
    }
}
