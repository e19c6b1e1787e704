package app.core;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * RxJava 2 Observable under the name the shake service holds.
 */
public class SourceObservable<T> extends Observable<T> {

    /** The subscribe action of an observable (RxJava 1's OnSubscribe shape). */
    public interface SourceObserver<T> {
        void call(Observer<? super T> observer);
    }

    /** Turns a downstream observer into an upstream one (RxJava 1's Operator shape). */
    public interface SourceOperator<R, T> {
        Observer<? super T> call(Observer<? super R> observer);
    }

    private final ObservableSource<T> source;

    public SourceObservable(ObservableSource<T> source) {
        this.source = source;
    }

    public static <T> SourceObservable<T> wrap(ObservableSource<T> source) {
        return new SourceObservable<>(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
