package app.core;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wraps a provider so that it creates its value once; hands on to dagger's DoubleCheck.
 */
public final class CachedProvider {

    private CachedProvider() {
    }

    public static <T> Provider<T> provider(Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }
}
