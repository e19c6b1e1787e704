package app.core;

import android.util.Log;

/**
 * Debug logging facade (Timber-like) under its short name; hands on to android.util.Log.
 */
public final class jg1 {
    private static final String TAG = "evravio";

    private jg1() {
    }

    /** Logs a formatted debug message. */
    public static void c(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    /** Logs a debug message. */
    public static void b(String message) {
        Log.d(TAG, message);
    }
}
