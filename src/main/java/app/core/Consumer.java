package app.core;

/**
 * Receives one value and returns nothing; ScheduledRunnable hands it the runnable being released.
 */
public interface Consumer<T> {

    void accept(T value);
}
