package app.core;

/**
 * The injector a FragmentHost hands to its fragments.
 */
public interface FragmentDispatcher<T> extends Injector<T> {
}
