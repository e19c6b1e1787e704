package app.core;

import java.util.Map;

import javax.inject.Provider;

/**
 * Injects an instance through the subcomponent bound to its exact class.
 */
public class DispatchingInjector<T> implements FragmentDispatcher<T> {

    public final Map<Class<? extends T>, Provider<ActivityCallback.Factory<? extends T>>> injectorFactories;

    public DispatchingInjector(
            Map<Class<? extends T>, Provider<ActivityCallback.Factory<? extends T>>> injectorFactories) {
        this.injectorFactories = injectorFactories;
    }

    /**
     * Injects the instance if a factory is bound for its class; returns whether one was.
     */
    @SuppressWarnings("unchecked")
    public boolean maybeInject(T instance) {
        Provider<ActivityCallback.Factory<? extends T>> provider = injectorFactories.get(instance.getClass());
        if (provider == null) {
            return false;
        }
        ActivityCallback.Factory<T> factory = (ActivityCallback.Factory<T>) provider.get();
        factory.create(instance).inject(instance);
        return true;
    }

    @Override
    public void inject(T instance) {
        if (!maybeInject(instance)) {
            throw new IllegalArgumentException(
                    "No injector factory bound for " + instance.getClass().getCanonicalName());
        }
    }
}
