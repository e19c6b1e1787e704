package core;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

/**
 * A cold RxJava 2 Observable built from a source that emits through an RxEmitter.
 */
public final class RxObservable<T> {

    /** Emits the values of one subscription. */
    public interface OnSubscribe<T> {
        void subscribe(RxEmitter<T> emitter) throws Exception;
    }

    private final Observable<T> observable;

    private RxObservable(Observable<T> observable) {
        this.observable = observable;
    }

    public static <T> RxObservable<T> create(OnSubscribe<T> source) {
        return new RxObservable<>(Observable.<T>create(emitter -> source.subscribe(new RxEmitter<>(emitter))));
    }

    public Observable<T> filter(Predicate<? super T> predicate) {
        return observable.filter(predicate);
    }
}
