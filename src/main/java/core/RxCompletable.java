package core;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import app.core.lh;

/**
 * RxJava 2 Completable under the name the contact use cases return.
 */
public class RxCompletable extends lh {

    public RxCompletable(CompletableSource source) {
        super(source);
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
}
