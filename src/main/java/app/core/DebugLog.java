package app.core;

import android.content.Context;
import android.util.Log;

/**
 * Verbose trace output for debugging: written at DEBUG level under its own tag, so it can be
 * filtered apart from AppLog.
 */
public final class DebugLog {
    private static final String TAG = "EvravioDebug";

    private DebugLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * The context names the component the trace came from.
     */
    public static void log(Context context, String message) {
        Log.d(TAG, (context == null ? "" : context.getClass().getSimpleName() + ": ") + message);
    }

    public static void print(Context context, String message) {
        log(context, message);
    }

    public static void show(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
