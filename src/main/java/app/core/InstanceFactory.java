package app.core;

import dagger.internal.Factory;

/**
 * A provider of one given instance; hands on to dagger's InstanceFactory.
 */
public final class InstanceFactory {

    private InstanceFactory() {
    }

    public static <T> Factory<T> create(T instance) {
        return dagger.internal.InstanceFactory.create(instance);
    }
}
