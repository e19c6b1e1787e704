package app.core;

/**
 * RxJava's Disposable under the name the scheduler code uses.
 */
public interface Disposable extends io.reactivex.disposables.Disposable {
}
