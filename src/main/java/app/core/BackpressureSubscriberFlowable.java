/*
 * Wraps a source so that it requests items without limit upstream and sends each item downstream
 * only while downstream has outstanding requests. Items that arrive with no request pending go to
 * a fallback handler. The flowable passes itself as that handler, and its own onNext does nothing,
 * so such items are dropped. The inner subscriber extends AtomicLong to hold the outstanding
 * request count: request adds to it and each delivered item takes one off. Once an error or
 * completion sets done, later items and completions are ignored and later errors are reported as
 * undeliverable.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class BackpressureSubscriberFlowable<T> extends UpstreamFlowable<T, T> implements NextHandler<T> {

    public final NextHandler<? super T> self;

    public BackpressureSubscriberFlowable(SourcePublisher<T> source) {
        super(source);
        // Making the flowable its own fallback is what turns unrequested items into silent drops.
        this.self = this;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(new BackpressureBufferSubscriber<>(subscriber, self));
    }

    public static final class BackpressureBufferSubscriber<T> extends AtomicLong implements ResultObserver<T>, Subscription {

        public final Subscriber<? super T> downstream;

        public final NextHandler<? super T> fallbackSubscriber;

        public Subscription upstream;

        public boolean done;

        public BackpressureBufferSubscriber(Subscriber<? super T> actual, NextHandler<? super T> fallbackSubscriber) {
            this.downstream = actual;
            this.fallbackSubscriber = fallbackSubscriber;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // validate rejects a second subscription while one is already held.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
                // Upstream is asked for everything at once; pacing happens here through the
                // request count instead.
                s.request(Long.MAX_VALUE);
            }
        }

        // Without outstanding requests the value goes to the fallback handler instead of downstream.
        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            if (get() != 0L) {
                this.downstream.onNext(t);
                AtomicUtil.produced(this, 1L);
            } else {
                try {
                    fallbackSubscriber.onNext(t);
                } catch (Throwable e) {
                    // Fatal errors are rethrown, while any other fallback failure cancels upstream
                    // and ends the stream with that error.
                    FatalErrorCheck.rethrowIfFatal(e);
                    cancel();
                    onError(e);
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // An error after termination cannot reach downstream, so it is reported elsewhere.
                UndeliverableErrors.report(t);
                return;
            }
            this.done = true;
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            this.done = true;
            this.downstream.onComplete();
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validateRequest(n)) {
                AtomicUtil.add(this, n);
            }
        }

        @Override
        public void cancel() {
            this.upstream.cancel();
        }
    }
}
