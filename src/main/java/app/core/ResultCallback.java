/*
 * Declares an empty generic callback interface with type parameter R and no methods.
 */
package app.core;

public interface ResultCallback<R> {
}
