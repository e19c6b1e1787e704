/*
 * Binds TaskScheduler to RxJava's shared computation pool, which is sized for CPU-bound work.
 */
package app.core;

import io.reactivex.schedulers.Schedulers;

/**
 * RxJava's computation scheduler.
 */
public final class DefaultTaskScheduler extends TaskScheduler {
    public DefaultTaskScheduler() {
        super(Schedulers.computation());
    }
}
