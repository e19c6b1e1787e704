package app.core;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.SingleSource;

/**
 * RxJava 2 Single under the name the use cases return. The factories hide Single's own and give
 * back this type; create takes a Callable and is Single.fromCallable.
 */
public class RxSingle<T> extends RxSingleChain<T> {

    public RxSingle(SingleSource<T> source) {
        super(source);
    }

    public static <T> RxSingle<T> wrap(SingleSource<T> source) {
        return new RxSingle<>(source);
    }

    public static <T> RxSingle<T> fromCallable(Callable<? extends T> callable) {
        return new RxSingle<>(Single.<T>fromCallable(callable));
    }

    public static <T> RxSingle<T> create(Callable<? extends T> callable) {
        return fromCallable(callable);
    }

    public static <T> RxSingle<T> just(T item) {
        return new RxSingle<>(Single.just(item));
    }
}
