package core;

import android.app.Service;

import androidx.fragment.app.Fragment;

import app.core.AppInjector;

/**
 * Injects a service or a fragment through the App's injectors.
 */
public final class Injector {

    private Injector() {
    }

    public static void inject(Service service) {
        AppInjector.inject(service);
    }

    public static void inject(Fragment fragment) {
        AppInjector.inject(fragment);
    }
}
