package app.core;

import java.io.Closeable;

/**
 * Binds the arguments of a compiled SQL statement; indices are 1-based.
 */
public interface StatementBinder extends Closeable {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    @Override
    void close();
}
