package core;

/**
 * Dagger's provider factory type under another name.
 */
public interface InjectFactory<T> extends dagger.internal.Factory<T> {
}
