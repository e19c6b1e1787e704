package app.core;

import io.reactivex.SingleSource;

/**
 * A Single that a flatMap mapper hands back; the same Single wrapper as d91.
 */
public class RxSingleChain<T> extends d91<T> {

    public RxSingleChain(SingleSource<T> source) {
        super(source);
    }
}
