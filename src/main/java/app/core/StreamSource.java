package app.core;

import io.reactivex.ObservableSource;

/**
 * RxJava's ObservableSource under the name the stream helpers use.
 */
public interface StreamSource<T> extends ObservableSource<T> {
}
