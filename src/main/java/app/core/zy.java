package app.core;

/**
 * Dagger's provider factory type under its short name.
 */
public interface zy<T> extends dagger.internal.Factory<T> {
}
