package app.core;

import io.reactivex.Scheduler;

/**
 * The two schedulers the use cases and view models work with: io for work off the main thread and
 * ui for the main thread. The other names are the ones callers use for the same two.
 */
public interface SchedulerProvider2 {

    Scheduler io();

    Scheduler ui();

    default Scheduler ioScheduler() {
        return io();
    }

    default Scheduler background() {
        return io();
    }

    default Scheduler mainThread() {
        return ui();
    }

    default Scheduler mainScheduler() {
        return ui();
    }

    default Scheduler main() {
        return ui();
    }

    default Scheduler foreground() {
        return ui();
    }
}
