package app.core;

import android.app.Activity;

/**
 * Implemented by the Application that injects activities.
 */
public interface HasActivityInjector {
    ActivityCallback<Activity> getActivityInjector();
}
