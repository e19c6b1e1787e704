/*
 * Lets subclasses implement one subscribeActual overload that takes a StreamObserver. The final
 * Observable overload passes a StreamObserver through as it is and wraps any other Observer in
 * ObserverAdapter first.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An RxJava Observable whose operators receive their observers as StreamObserver.
 */
public abstract class ReactiveStream<T> extends Observable<T> implements StreamSource<T> {

    @Override
    @SuppressWarnings("unchecked")
    protected final void subscribeActual(Observer<? super T> observer) {
        if (observer instanceof StreamObserver) {
            // The cast holds because the instanceof check has just passed, so no wrapper is added.
            subscribeActual((StreamObserver<? super T>) observer);
        } else {
            // A plain Observer is wrapped so that subclasses only ever see a StreamObserver.
            subscribeActual(new ObserverAdapter<T>(observer));
        }
    }

    protected abstract void subscribeActual(StreamObserver<? super T> observer);

    /** Passes every signal on to a plain Observer. */
    static final class ObserverAdapter<T> implements StreamObserver<T> {
        final Observer<? super T> downstream;

        ObserverAdapter(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The Disposable is passed on unchanged, so disposing downstream acts on the source
            // directly.
            downstream.onSubscribe(d);
        }

        @Override
        public void onNext(T value) {
            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
