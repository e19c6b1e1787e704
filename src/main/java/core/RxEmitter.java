package core;

import io.reactivex.ObservableEmitter;

/**
 * The emitter that RxObservable.create hands to its source; passes on to RxJava 2's
 * ObservableEmitter.
 */
public final class RxEmitter<T> {
    private final ObservableEmitter<T> emitter;

    RxEmitter(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    public void onNext(T value) {
        emitter.onNext(value);
    }

    public void onComplete() {
        emitter.onComplete();
    }
}
