package app.core;

/**
 * A task whose completion is handed to the listeners queued in a TaskQueue.
 */
public interface ResultTask<TResult> {
}
