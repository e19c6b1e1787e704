/*
 * Wraps any CompletableSource as a Completable subclass, so the contact use cases can return this
 * type while RxJava 2 operators still apply to it.
 */
package core;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

/**
 * RxJava 2 Completable under the name the contact use cases return.
 */
public class RxCompletable extends Completable {
    private final CompletableSource source;

    public RxCompletable(CompletableSource source) {
        this.source = source;
    }

    public static RxCompletable wrap(CompletableSource source) {
        return new RxCompletable(source);
    }

    public static RxCompletable fromCallable(Callable<?> callable) {
        return new RxCompletable(Completable.fromCallable(callable));
    }

    public static RxCompletable complete() {
        return new RxCompletable(Completable.complete());
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        // Each subscription subscribes to the wrapped source again. A fromCallable instance
        // therefore runs its callable once per subscriber and passes any exception it throws to
        // onError.
        source.subscribe(observer);
    }
}
