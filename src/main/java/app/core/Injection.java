package app.core;

import androidx.fragment.app.Fragment;

/**
 * Injects a fragment through the injector of its host.
 */
public final class Injection {

    private Injection() {
    }

    public static void inject(Fragment fragment) {
        AppInjector.inject(fragment);
    }
}
