package app.core;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * RxJava 2 Completable under its short name, with the short member names the callers use.
 */
public class lh extends Completable {
    private final CompletableSource source;

    public lh(CompletableSource source) {
        this.source = source;
    }

    public static lh wrap(CompletableSource source) {
        return new lh(source);
    }

    /** Completable.defer. */
    public static lh d(Callable<? extends CompletableSource> supplier) {
        return new lh(Completable.defer(supplier));
    }

    /** Completable.complete. */
    public static lh b() {
        return new lh(Completable.complete());
    }

    /** Completable.error. */
    public static lh c(Throwable error) {
        return new lh(Completable.error(error));
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(observer);
    }

    /** subscribeOn. */
    public lh h(Scheduler scheduler) {
        return new lh(subscribeOn(scheduler));
    }

    /** observeOn. */
    public lh e(Scheduler scheduler) {
        return new lh(observeOn(scheduler));
    }

    /** subscribe(onComplete, onError). */
    public Disposable f(Action onComplete, Consumer<? super Throwable> onError) {
        return subscribe(onComplete, onError);
    }
}
