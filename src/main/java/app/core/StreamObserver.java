package app.core;

import io.reactivex.Observer;

/**
 * RxJava's Observer under the name the stream helpers use.
 */
public interface StreamObserver<T> extends Observer<T> {
}
