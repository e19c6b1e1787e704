/*
 * Wraps any Reactive Streams Publisher as a Flowable so that Flowable's operators can be applied
 * to it. The wrap method and the constructor produce the same result.
 */
package app.core;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import io.reactivex.Flowable;

/**
 * RxJava 2 Flowable under the name the DAOs return.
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
        // Each subscription goes straight to the wrapped source, so that source alone decides
        // backpressure, replay and restarts.
        source.subscribe(subscriber);
    }
}
