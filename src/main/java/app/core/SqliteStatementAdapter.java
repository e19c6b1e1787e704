/*
 * Adapts an Android SQLiteProgram to the StatementBinder interface. Each bind call and close
 * forwards unchanged to the wrapped statement. Index arguments follow SQLiteProgram's convention,
 * where the first parameter is 1.
 */
package app.core;

import android.database.sqlite.SQLiteProgram;

public class SqliteStatementAdapter implements StatementBinder {
    public final SQLiteProgram statement;

    public SqliteStatementAdapter(SQLiteProgram statement) {
        this.statement = statement;
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void close() {
        // Closes the wrapped statement, so no bind calls should follow.
        statement.close();
    }
}
