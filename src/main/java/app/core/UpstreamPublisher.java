package app.core;

import org.reactivestreams.Publisher;

/**
 * A Flowable operator that reads from one upstream publisher.
 */
public abstract class UpstreamPublisher<T, R> extends UpstreamFlowable<T, R> {

    protected UpstreamPublisher(Publisher<T> source) {
        super(source);
    }
}
