package app.core;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;

/**
 * A Flowable operator that reads from one upstream publisher.
 */
public abstract class UpstreamFlowable<T, R> extends Flowable<R> {

    /** The upstream the operator subscribes to. */
    protected final Publisher<T> source;

    protected UpstreamFlowable(Publisher<T> source) {
        this.source = source;
    }
}
