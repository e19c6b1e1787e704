package app.core;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * TaskExecutors' scheduler hooks, handed on to RxJavaPlugins: a scheduler handler set there (for
 * example by a test) replaces the matching executor.
 */
public final class SchedulerHooks {

    private SchedulerHooks() {
    }

    public static TaskScheduler initSerialScheduler(Callable<TaskScheduler> provider) {
        return init(provider);
    }

    public static TaskScheduler initDefaultScheduler(Callable<TaskScheduler> provider) {
        return init(provider);
    }

    public static TaskScheduler initUiScheduler(Callable<TaskScheduler> provider) {
        return init(provider);
    }

    public static TaskScheduler initNonBlockingScheduler(Callable<TaskScheduler> provider) {
        return init(provider);
    }

    /**
     * The io hook applies to the default executor.
     */
    public static TaskScheduler onDefaultScheduler(TaskScheduler scheduler) {
        return wrap(scheduler, RxJavaPlugins.onIoScheduler(scheduler));
    }

    /**
     * The single hook applies to the serial executor.
     */
    public static TaskScheduler onSerialScheduler(TaskScheduler scheduler) {
        return wrap(scheduler, RxJavaPlugins.onSingleScheduler(scheduler));
    }

    private static TaskScheduler init(Callable<TaskScheduler> provider) {
        try {
            return provider.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static TaskScheduler wrap(TaskScheduler original, Scheduler hooked) {
        if (hooked == original) {
            return original;
        }
        return hooked instanceof TaskScheduler ? (TaskScheduler) hooked : new TaskScheduler(hooked);
    }
}
