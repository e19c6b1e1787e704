package app.core;

import io.reactivex.schedulers.Schedulers;

/**
 * RxJava's single-thread scheduler (TaskExecutors' serial executor).
 */
public final class SerialTaskScheduler extends TaskScheduler {
    public SerialTaskScheduler() {
        super(Schedulers.single());
    }
}
