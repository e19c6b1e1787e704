/*
 * Sets up shared TaskScheduler singletons (serial, default, UI, non-blocking) and routes them
 * through SchedulerHooks. During static initialization, each Provider Callable hands its Holder's
 * instance to a SchedulerHooks init method. Two results are stored in fields. Each getter passes
 * its stored scheduler through the matching SchedulerHooks method on every call and returns what
 * that yields.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final TaskScheduler defaultExecutor;
    public static final TaskScheduler serialExecutor;

    /**
     * The holder idiom means the JVM creates each instance once, on first access to its holder
     * class, with class initialization making this thread-safe.
     */
    public static final class NonBlockingHolder {
        public static final TaskScheduler instance = new NonBlockingTaskScheduler();
    }

    public static final class UiHolder {
        public static final TaskScheduler instance = new UiTaskScheduler();
    }

    public static final class DefaultHolder {
        public static final TaskScheduler instance = new DefaultTaskScheduler();
    }

    public static final class SerialHolder {
        public static final TaskScheduler instance = new SerialTaskScheduler();
    }

    public static final class DefaultExecutorProvider implements Callable<TaskScheduler> {
        @Override
        public TaskScheduler call() throws Exception {
            return DefaultHolder.instance;
        }
    }

    public static final class SerialExecutorProvider implements Callable<TaskScheduler> {
        @Override
        public TaskScheduler call() throws Exception {
            return SerialHolder.instance;
        }
    }

    public static final class UiExecutorProvider implements Callable<TaskScheduler> {
        @Override
        public TaskScheduler call() throws Exception {
            return UiHolder.instance;
        }
    }

    public static final class NonBlockingExecutorProvider implements Callable<TaskScheduler> {
        @Override
        public TaskScheduler call() throws Exception {
            return NonBlockingHolder.instance;
        }
    }

    static {
        serialExecutor = SchedulerHooks.initSerialScheduler(new SerialExecutorProvider());
        SchedulerHooks.initDefaultScheduler(new DefaultExecutorProvider());
        // defaultExecutor holds what initUiScheduler returns from the UI provider. The result of
        // initDefaultScheduler on the line above is not stored.
        defaultExecutor = SchedulerHooks.initUiScheduler(new UiExecutorProvider());
        // The return value is not kept.
        CurrentThreadScheduler.instance();
        SchedulerHooks.initNonBlockingScheduler(new NonBlockingExecutorProvider());
    }

    public static TaskScheduler create(Executor executor) {
        // Builds a new scheduler on every call instead of sharing one, wrapping the given
        // Executor.
        return new ExecutorTaskScheduler(executor, false);
    }

    public static TaskScheduler getDefaultExecutor() {
        return SchedulerHooks.onDefaultScheduler(defaultExecutor);
    }

    public static TaskScheduler getSerialExecutor() {
        return SchedulerHooks.onSerialScheduler(serialExecutor);
    }
}
