package app.core;

import android.os.Process;

/**
 * Runs a runnable after setting the running thread's priority (Process.setThreadPriority).
 */
public class RunnableWrapper implements Runnable {

    private final Runnable runnable;
    private final int priority;

    public RunnableWrapper(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(priority);
        runnable.run();
    }
}
