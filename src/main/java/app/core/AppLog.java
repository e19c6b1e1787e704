package app.core;

import android.util.Log;

/**
 * The app's log facade over android.util.Log. A message with arguments is formatted as with
 * String.format; one without is logged as it is.
 */
public final class AppLog {
    private static final String TAG = "Evravio";

    private AppLog() {
    }

    public static void log(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void e(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void logError(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void logFormat(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void logFormatted(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    /**
     * A pattern that does not fit its arguments is logged unformatted rather than thrown.
     */
    static String format(String message, Object... args) {
        if (message == null || args == null || args.length == 0) {
            return String.valueOf(message);
        }
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }
}
