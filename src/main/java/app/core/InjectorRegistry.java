package app.core;

import java.util.Map;

import javax.inject.Provider;

/**
 * The dispatching injector that DaggerAppComponent builds for each kind of component.
 */
public final class InjectorRegistry<T> extends DispatchingInjector<T> {

    public InjectorRegistry(
            Map<Class<? extends T>, Provider<ActivityCallback.Factory<? extends T>>> injectorFactories) {
        super(injectorFactories);
    }
}
