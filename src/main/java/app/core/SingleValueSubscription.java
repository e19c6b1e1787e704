/*
 * Delivers one value to a subscriber, either on its first valid request or through poll when
 * fused. Both paths share the atomic state, so the value is handed out at most once.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;

// State: 0 = value not yet taken, 1 = value taken or cleared, 2 = cancelled.
public final class SingleValueSubscription<T> extends AtomicInteger implements QueueSubscription<T> {

    public final Subscriber<? super T> subscriber;
    public final T value;

    public SingleValueSubscription(Subscriber<? super T> subscriber, T value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public void request(long n) {
        if (!SubscriptionHelper.validateRequest(n)) {
            return;
        }
        // compareAndSet lets only one request, even among repeated or concurrent ones, emit the
        // value.
        if (compareAndSet(0, 1)) {
            Subscriber<? super T> s = this.subscriber;
            s.onNext(value);
            // If the subscriber cancelled during onNext, completion is not signalled.
            if (get() != 2) {
                s.onComplete();
            }
        }
    }

    @Override
    public void cancel() {
        lazySet(2);
    }

    @Override
    public boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public T poll() {
        if (get() == 0) {
            lazySet(1);
            return value;
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        // The queue counts as empty as soon as the state has left 0.
        return get() != 0;
    }

    @Override
    public void clear() {
        lazySet(1);
    }

    @Override
    public int requestFusion(int mode) {
        // Only the lowest bit of the requested mode is granted: mode 3 yields 1, mode 2 yields 0.
        return mode & 1;
    }
}
