package app.core;

import io.reactivex.schedulers.Schedulers;

/**
 * RxJava's trampoline scheduler: work runs on the current thread, queued.
 */
public final class CurrentThreadScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler(Schedulers.trampoline());

    private CurrentThreadScheduler() {
    }

    public static TaskScheduler instance() {
        return INSTANCE;
    }
}
