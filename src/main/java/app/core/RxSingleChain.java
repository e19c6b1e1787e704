package app.core;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

/**
 * A Single that a flatMap mapper hands back; subscribing subscribes to the wrapped source.
 */
public class RxSingleChain<T> extends Single<T> {
    private final SingleSource<T> source;

    public RxSingleChain(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }
}
