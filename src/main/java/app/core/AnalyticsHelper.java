package app.core;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the screens' views, commands and per-app events to analytics. Each event is named after
 * its view and carries the action (and the app's name for app events).
 */
public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    /** Logs an action taken on a view. */
    public static void logEvent(FirebaseAnalytics analytics, String view, String action) {
        if (analytics == null) return;
        Bundle params = new Bundle();
        params.putString("action", action);
        analytics.logEvent(view, params);
    }

    /** Logs an action on a view for one app, named by its package. */
    public static void logEvent(Context context, FirebaseAnalytics analytics, String packageName,
            String view, String action) {
        if (analytics == null) return;
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("app", packageName);
        analytics.logEvent(view, params);
    }

    public static void logAppEvent(Context context, FirebaseAnalytics analytics,
            String packageName, String view, String action) {
        logEvent(context, analytics, packageName, view, action);
    }

    /** Logs a command given on a view. */
    public static void logCommand(FirebaseAnalytics analytics, String view, String command) {
        logEvent(analytics, view, command);
    }

    public static void trackEvent(FirebaseAnalytics analytics, String view, String action) {
        logEvent(analytics, view, action);
    }

    /** Logs that a screen was shown, with the class that shows it. */
    public static void logScreen(FirebaseAnalytics analytics, String view, String screenClass) {
        if (analytics == null) return;
        Bundle params = new Bundle();
        params.putString("screen_name", view);
        params.putString("screen_class", screenClass);
        analytics.logEvent("screen_view", params);
    }

    public static void logScreenView(FirebaseAnalytics analytics, String view,
            String screenClass) {
        logScreen(analytics, view, screenClass);
    }

    public static void setCurrentScreen(FirebaseAnalytics analytics, String view,
            String screenClass) {
        logScreen(analytics, view, screenClass);
    }
}
