/*
 * Runs work on RxJava's newThread scheduler, which starts a fresh thread for each worker it
 * creates.
 */
package app.core;

import io.reactivex.schedulers.Schedulers;

/**
 * RxJava's new-thread scheduler.
 */
public final class NonBlockingTaskScheduler extends TaskScheduler {
    public NonBlockingTaskScheduler() {
        super(Schedulers.newThread());
    }
}
