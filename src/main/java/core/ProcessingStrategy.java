package core;

import io.reactivex.BackpressureStrategy;

/**
 * RxJava 2's BackpressureStrategy values under another name.
 */
public final class ProcessingStrategy {
    public static final BackpressureStrategy LATEST = BackpressureStrategy.LATEST;

    private ProcessingStrategy() {
    }
}
