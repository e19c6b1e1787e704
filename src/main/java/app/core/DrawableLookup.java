package app.core;

import android.annotation.SuppressLint;

import androidx.appcompat.widget.ResourceManagerInternal;

/**
 * AppCompat's drawable manager, which also loads vector and tinted drawables.
 */
@SuppressLint("RestrictedApi")
public final class DrawableLookup {

    private DrawableLookup() {
    }

    public static ResourceManagerInternal get() {
        return ResourceManagerInternal.get();
    }
}
