package app.core;

import android.app.Activity;

/**
 * Injects an activity through the App's activity injector.
 */
public final class ActivityInjector {

    private ActivityInjector() {
    }

    public static void inject(Activity activity) {
        AppInjector.inject(activity);
    }
}
