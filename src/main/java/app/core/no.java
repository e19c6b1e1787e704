package app.core;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Room's CursorUtil under its short name.
 */
public final class no {

    private no() {
    }

    /** getColumnIndexOrThrow. */
    public static int e(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
