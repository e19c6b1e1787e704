package app.core;

/**
 * An ObservableValue that starts empty.
 */
public class DefaultObservableValue<T> extends ObservableValue<T> {
}
