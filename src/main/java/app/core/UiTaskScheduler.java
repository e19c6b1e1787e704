package app.core;

import io.reactivex.schedulers.Schedulers;

/**
 * RxJava's io scheduler (TaskExecutors' default executor).
 */
public final class UiTaskScheduler extends TaskScheduler {
    public UiTaskScheduler() {
        super(Schedulers.io());
    }
}
