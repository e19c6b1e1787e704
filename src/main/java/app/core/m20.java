package app.core;

import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;

/**
 * RxJava 2 Flowable under its short name (the type Room's observable queries return).
 */
public class m20<T> extends SourcePublisher<T> {

    public m20(Publisher<T> source) {
        super(source);
    }

    public static <T> m20<T> wrap(Publisher<T> source) {
        return new m20<>(source);
    }

    /** Flowable.fromCallable. */
    public static <T> m20<T> j(Callable<? extends T> callable) {
        return new m20<>(Flowable.<T>fromCallable(callable));
    }
}
