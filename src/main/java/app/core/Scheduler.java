package app.core;

import java.util.concurrent.TimeUnit;

/**
 * A scheduler creates workers that execute units of work.
 */
public abstract class Scheduler {


    /**
     * @return the scheduler's notion of current absolute time in milliseconds.
     */
    public long now() {
        // Wall-clock milliseconds, so the value can move backwards if the system clock is changed.
        return System.currentTimeMillis();
    }

    static {
        // Reads the drift tolerance; the converted value is not kept.
        long tolerance = Long.getLong("rx.scheduler.drift-tolerance", 15L);
        // When the property is absent or not a number, the default of 15 minutes applies.
        TimeUnit.MINUTES.toNanos(tolerance);
    }

    /**
     * Creates a new {@link Worker}.
     *
     * @return a Worker for executing actions
     */
    public abstract Worker createWorker();

    /**
     * Worker that executes scheduled actions.
     */
    public static abstract class Worker implements Disposable {

        /**
         * Schedules an action for execution.
         *
         * @param action the Action to schedule
         * @return a handle to be able to cancel the scheduled action
         */
        public abstract Disposable schedule(Task action);


    }


}
