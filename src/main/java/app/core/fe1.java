package app.core;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * sqlite's SupportSQLiteStatement under its short name, with the short bind and run names.
 */
public class fe1 extends SqlStatement {

    public fe1(SupportSQLiteStatement statement) {
        super(statement);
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

    /** executeUpdateDelete. */
    public int V() {
        return executeUpdateDelete();
    }
}
