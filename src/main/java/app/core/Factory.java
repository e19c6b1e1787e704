package app.core;

/**
 * Dagger's provider factory type under another name.
 */
public interface Factory<T> extends dagger.internal.Factory<T> {
}
