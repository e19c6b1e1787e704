/*
 * Puts a class-keyed map of injector factory providers into a new InjectorRegistry, which
 * dispatches injection by that class.
 */
package app.core;

import java.util.Map;

import javax.inject.Provider;

/**
 * Creates the injector registries from their class-keyed maps.
 */
public final class InjectorRegistries {

    private InjectorRegistries() {
    }

    /**
     * Each call wraps the given map in a new registry; nothing is cached between calls.
     */
    public static <T> InjectorRegistry<T> of(
            Map<Class<? extends T>, Provider<ActivityCallback.Factory<? extends T>>> injectorFactories) {
        return new InjectorRegistry<>(injectorFactories);
    }
}
