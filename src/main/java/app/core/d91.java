package app.core;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * RxJava 2 Single under its short name, with the short member names the callers use. Each member
 * hands on to the Single operator of the same role and wraps the result again.
 */
public class d91<T> extends Single<T> {
    private final SingleSource<T> source;

    public d91(SingleSource<T> source) {
        this.source = source;
    }

    /** Wraps any single source (hides Single.wrap). */
    public static <T> d91<T> wrap(SingleSource<T> source) {
        return new d91<>(source);
    }

    /** Single.fromCallable. */
    public static <T> d91<T> l(Callable<? extends T> callable) {
        return new d91<>(Single.<T>fromCallable(callable));
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    /** flatMap. */
    public <R> d91<R> k(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return new d91<>(flatMap(mapper));
    }

    /** subscribeOn. */
    public d91<T> s(Scheduler scheduler) {
        return new d91<>(subscribeOn(scheduler));
    }

    /** observeOn. */
    public d91<T> o(Scheduler scheduler) {
        return new d91<>(observeOn(scheduler));
    }

    /** doOnSuccess. */
    public d91<T> h(Consumer<? super T> onSuccess) {
        return new d91<>(doOnSuccess(onSuccess));
    }

    /** doOnError. */
    public d91<T> f(Consumer<? super Throwable> onError) {
        return new d91<>(doOnError(onError));
    }

    /** ignoreElement. */
    public lh t() {
        return new lh(ignoreElement());
    }

    /** subscribe(onSuccess, onError). */
    public Disposable q(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return subscribe(onSuccess, onError);
    }
}
