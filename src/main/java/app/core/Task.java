package app.core;

/**
 * A unit of work that a scheduler's worker runs.
 */
public interface Task {

    void call();
}
