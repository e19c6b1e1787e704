package app.core;

import org.reactivestreams.Subscriber;

/**
 * A subscriber that stored signals are replayed to.
 */
public interface ValueConsumer<T> extends Subscriber<T> {
}
