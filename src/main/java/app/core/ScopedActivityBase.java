package app.core;

/**
 * Adds nothing to ActivityScope; it only gives that scope its own type.
 */
public class ScopedActivityBase extends ActivityScope {
}
