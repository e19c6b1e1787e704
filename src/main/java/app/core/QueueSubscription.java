package app.core;

/**
 * RxJava's fuseable QueueSubscription for single-value sources, which never take two values at once.
 */
public interface QueueSubscription<T> extends io.reactivex.internal.fuseable.QueueSubscription<T> {

    @Override
    default boolean offer(T first, T second) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
