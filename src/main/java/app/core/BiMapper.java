/*
 * Contract for a function that combines two differently typed inputs into one result.
 */
package app.core;

public interface BiMapper<P1, P2, R> {
  R apply(P1 t1, P2 t2);
}
