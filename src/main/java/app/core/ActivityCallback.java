package app.core;

/**
 * Injects the members of one instance of T. The subcomponents implement it for their screen,
 * service or receiver; the dispatching injectors implement it by handing on to them.
 */
public interface ActivityCallback<T> {

    void inject(T instance);

    /**
     * Creates the callback for one instance; the injector maps hold providers of these.
     */
    interface Factory<T> {
        ActivityCallback<T> create(T instance);
    }

    /**
     * A Factory that first hands the instance to its builder, then builds the callback.
     */
    abstract class BaseActivityCallback<T> implements Factory<T> {

        @Override
        public final ActivityCallback<T> create(T instance) {
            seedInstance(instance);
            return build();
        }

        /**
         * Gives the builder the instance that is about to be injected.
         */
        public abstract void seedInstance(T instance);

        public abstract ActivityCallback<T> build();
    }
}
