package app.core;

/**
 * Receives the values of a stream one at a time.
 */
public interface NextHandler<T> {

    void onNext(T value);
}
