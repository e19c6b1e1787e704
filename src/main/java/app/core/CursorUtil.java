package app.core;

import android.database.Cursor;

/**
 * Room's CursorUtil (a class with a private constructor) under another package.
 */
public final class CursorUtil {

    private CursorUtil() {
    }

    public static int getColumnIndex(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndex(cursor, name);
    }
}
