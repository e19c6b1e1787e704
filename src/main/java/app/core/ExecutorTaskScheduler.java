/*
 * Runs TaskScheduler work on a given Executor; when interruptible is true, disposing a running
 * task interrupts its thread.
 */
package app.core;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

/**
 * RxJava's scheduler over an Executor.
 */
public final class ExecutorTaskScheduler extends TaskScheduler {
    public ExecutorTaskScheduler(Executor executor, boolean interruptible) {
        super(Schedulers.from(executor, interruptible));
    }
}
