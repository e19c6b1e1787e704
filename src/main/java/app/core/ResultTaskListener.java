package app.core;

/**
 * Called with the task once it has completed.
 */
public interface ResultTaskListener<TResult> {

    void onComplete(ResultTask<TResult> task);
}
