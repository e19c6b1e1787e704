package app.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * An injector for the instances of T. Its static methods inject a screen through the registries
 * of the App.
 */
public interface Injector<T> extends ActivityCallback<T> {

    static void inject(Activity activity) {
        AppInjector.inject(activity);
    }

    static void inject(Fragment fragment) {
        AppInjector.inject(fragment);
    }
}
