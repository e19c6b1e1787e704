/*
 * Shortcuts for reactive sources that hold at most one value known at subscription time. When a
 * source also implements Callable, its value is read directly and mapped. The observer then gets
 * the mapped source's single value through a ScalarSubscription, completion for a null value, or
 * an error. Otherwise the mapped source is subscribed to normally. ScalarSubscription tracks its
 * progress in its own AtomicInteger state, so the value is delivered once: either pushed by run()
 * or pulled by poll() in fused mode.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class ObservableCallables {

    /**
     * Returns false and does nothing when source is not a Callable, leaving the caller to
     * subscribe the regular way; otherwise it handles the whole subscription and returns true. A
     * null from the source completes the observer without calling mapper. A throw from the source
     * or the mapper goes to the observer as an error.
     */
    public static <T, R> boolean tryScalarSubscribe(StreamSource<T> source, StreamObserver<? super R> observer,
                                                    Mapper<? super T, ? extends StreamSource<? extends R>> mapper) {
        if (!(source instanceof Callable)) {
            return false;
        } else {
            T t;
            StreamSource<? extends R> r = null;
            try {
                t = ((Callable<T>) source).call();
                if (t != null) {
                    r = NullChecks
                            .requireNonNull(
                                    mapper.apply(t),
                                    "The mapper returned a null ObservableSource");
                }
            } catch (Throwable ex) {
                // FatalErrors.throwIfFatal runs before the observer sees the error through
                // EmptyDisposables.error.
                FatalErrors.throwIfFatal(ex);
                EmptyDisposables.error(ex, observer);
                return true;
            }
            if (t == null) {
                EmptyDisposables.complete(observer);
                return true;
            } else {
                // A Callable mapped source is read inline too: a null result completes, and
                // anything else is emitted through a ScalarSubscription.
                if (r instanceof Callable) {
                    R u;

                    try {
                        u = ((Callable<R>) r).call();
                    } catch (Throwable ex) {
                        FatalErrors.throwIfFatal(ex);
                        EmptyDisposables.error(ex, observer);
                        return true;
                    }

                    if (u == null) {
                        EmptyDisposables.complete(observer);
                    } else {
                        ObservableCallables.ScalarSubscription<R> disposable
                                = new ObservableCallables.ScalarSubscription<>(observer, u);
                        // onSubscribe runs before run so the observer can dispose or request
                        // fusion first. If it fuses, run finds the state no longer 0 and emits
                        // nothing, leaving the value for poll.
                        observer.onSubscribe(disposable);
                        disposable.run();
                    }
                } else {
                    r.subscribe(observer);
                }

                return true;
            }
        }
    }

    /**
     * Passes a ScalarMapObservable through StreamHooks.onAssembly; the mapper is not applied here
     * but once per subscription.
     */
    public static <T, U> ReactiveStream<U> mapScalar(T value, Mapper<? super T, ? extends StreamSource<? extends U>> mapper) {
        return StreamHooks.onAssembly(new ObservableCallables.ScalarMapObservable<>(value, mapper));
    }

    public static final class ScalarMapObservable<T, R> extends ReactiveStream<R> {
        public final T value;

        public final Mapper<? super T, ? extends StreamSource<? extends R>> mapper;

        public ScalarMapObservable(T value, Mapper<? super T, ? extends StreamSource<? extends R>> mapper) {
            this.value = value;
            this.mapper = mapper;
        }

        /**
         * Applies the mapper on each subscription, then makes the same inline-read or
         * plain-subscribe choice as tryScalarSubscribe. A mapper failure goes straight to the
         * observer as an error.
         */
        @Override
        public void subscribeActual(StreamObserver<? super R> observer) {
            StreamSource<? extends R> r;

            try {
                r = NullChecks
                        .requireNonNull(
                                this.mapper.apply(this.value), "The mapper returned a null ObservableSource");
            } catch (Throwable ex) {
                EmptyDisposables.error(ex, observer);
                return;
            }

            if (r instanceof Callable) {
                R u;
                try {
                    u = (R) ((Callable) r).call();
                } catch (Throwable ex) {
                    FatalErrors.throwIfFatal(ex);
                    EmptyDisposables.error(ex, observer);
                    return;
                }

                if (u == null) {
                    EmptyDisposables.complete(observer);
                } else {
                    ObservableCallables.ScalarSubscription<R> disposable = new ObservableCallables.ScalarSubscription(observer, u);
                    observer.onSubscribe(disposable);
                    disposable.run();
                }
            } else {
                r.subscribe(observer);
            }
        }
    }

    /** Emits a single value to an observer, either directly or through queue fusion. */
    public static final class ScalarSubscription<T>
            extends AtomicInteger
            implements FusedQueue<T>, Runnable {

        /** The observer receiving the value. */
        public final StreamObserver<? super T> downstream;

        /** The value to emit. */
        public final T value;

        /** Terminal state: emitted, cleared or disposed. */
        static final int DISPOSED = 3;

        /** Initial state: nothing emitted yet. */
        static final int NO_REQUEST_NO_VALUE = 0;

        /** The value is being emitted by run(). */
        static final int REQUEST_VALUE = 2;

        /** Fused mode: the value waits to be polled. */
        static final int END_VALUE = 1;

        /**
         * @param downstream the observer receiving the value
         * @param value the value to emit
         */
        public ScalarSubscription(StreamObserver<? super T> downstream, T value) {
            this.downstream = downstream;
            this.value = value;
        }

        @Override
        public void clear() {
            // Once cleared, the state is no longer END_VALUE, so poll returns null and isEmpty
            // reports true.
            lazySet(DISPOSED);
        }

        @Override
        public T poll() throws Exception {
            // Hands the value out once: the state moves to DISPOSED, so a second poll returns
            // null.
            if (get() == END_VALUE) {
                lazySet(DISPOSED);
                return value;
            }
            return null;
        }

        @Override
        public boolean isDisposed() {
            return get() == DISPOSED;
        }

        @Override
        public void dispose() {
            set(DISPOSED);
        }

        @Override
        public boolean isEmpty() {
            // Only fused mode with the value still waiting counts as non-empty.
            return get() != END_VALUE;
        }

        @Override
        public boolean offer(T value) {
            // The queue is read-only; its single element comes from the constructor.
            throw new UnsupportedOperationException("Should not be called!");
        }
        @Override
        public int requestFusion(int mode) {
            // Only a mode with bit 1 set is accepted and reported back as 1, after which the value
            // waits for poll instead of run. Any other mode is refused with 0.
            if ((mode & 1) != 0) {
                lazySet(END_VALUE);
                return 1;
            }
            return 0;
        }

        @Override
        public void run() {
            // The compare-and-set from 0 to REQUEST_VALUE lets only one caller emit. A disposed or
            // fused subscription is not in state 0 and skips emission entirely.
            if (get() == NO_REQUEST_NO_VALUE && compareAndSet(NO_REQUEST_NO_VALUE, REQUEST_VALUE)) {
                downstream.onNext(value);
                // If the observer disposed during onNext, the state is DISPOSED and onComplete is
                // skipped; otherwise the state is marked DISPOSED before completing.
                if (get() == REQUEST_VALUE) {
                    lazySet(DISPOSED);
                    downstream.onComplete();
                }
            }
        }
    }
}
