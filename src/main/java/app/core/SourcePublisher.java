package app.core;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * RxJava 2 Flowable under the name the DAOs return, with the short member names the view models
 * call. Each member hands on to the Flowable operator of the same role.
 */
public class SourcePublisher<T> extends Flowable<T> {
    private final Publisher<T> source;

    public SourcePublisher(Publisher<T> source) {
        this.source = source;
    }

    public static <T> SourcePublisher<T> wrap(Publisher<T> source) {
        return new SourcePublisher<>(source);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }

    /** subscribeOn. */
    public SourcePublisher<T> u(Scheduler scheduler) {
        return new SourcePublisher<>(subscribeOn(scheduler));
    }

    /** observeOn. */
    public SourcePublisher<T> k(Scheduler scheduler) {
        return new SourcePublisher<>(observeOn(scheduler));
    }

    /** subscribe(onNext, onError). */
    public Disposable q(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }
}
