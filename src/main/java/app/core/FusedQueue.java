package app.core;

import io.reactivex.internal.fuseable.QueueDisposable;

/**
 * RxJava's QueueDisposable for single-value sources, which never take two values at once.
 */
public interface FusedQueue<T> extends QueueDisposable<T> {

    @Override
    default boolean offer(T first, T second) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
