package app.core;

import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Terminates an observer at once, handed on to RxJava's EmptyDisposable.
 */
public final class EmptyDisposables {

    private EmptyDisposables() {
    }

    public static void complete(Observer<?> observer) {
        EmptyDisposable.complete(observer);
    }

    public static void error(Throwable error, Observer<?> observer) {
        EmptyDisposable.error(error, observer);
    }
}
