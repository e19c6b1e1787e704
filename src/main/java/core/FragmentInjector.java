package core;

import androidx.fragment.app.Fragment;

import app.core.AppInjector;

/**
 * Injects a fragment through the injector of its host.
 */
public final class FragmentInjector {

    private FragmentInjector() {
    }

    public static void inject(Fragment fragment) {
        AppInjector.inject(fragment);
    }
}
