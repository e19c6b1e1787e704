package app.core;

import java.util.Iterator;

/**
 * An iterator whose next value comes from nextValue.
 */
public interface ValueIterator extends Iterator<Object> {

    Object nextValue();
}
