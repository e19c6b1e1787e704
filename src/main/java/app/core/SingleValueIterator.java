/*
 * Iterator base whose next() returns nextValue() and whose remove() always throws
 * UnsupportedOperationException.
 */
package app.core;

public abstract class SingleValueIterator implements ValueIterator {
    @Override
    public final Object next() {
        return nextValue();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
