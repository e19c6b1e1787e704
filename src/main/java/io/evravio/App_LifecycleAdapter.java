/*
 * Passes process lifecycle events to App: ON_RESUME calls onMoveToForeground, ON_STOP calls
 * onMoveToBackground, and every other event is ignored.
 */
package io.evravio;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class App_LifecycleAdapter implements GeneratedAdapter {
    public final App app;

    public App_LifecycleAdapter(App app) {
        this.app = app;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // App has no ON_ANY handler, so the onAny pass does nothing.
        if (onAny) return;

        if (event == Lifecycle.Event.ON_RESUME) {
            // If a logger is given, the call runs only when approveCall accepts it; with no logger
            // it always runs.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                app.onMoveToForeground();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                app.onMoveToBackground();
            }
            return;
        }

    }
}
