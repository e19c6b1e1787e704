package app.core;

import org.reactivestreams.Subscriber;

import io.reactivex.internal.util.NotificationLite;

/**
 * Replays a stored signal (value, error or completion) to a subscriber, through RxJava's
 * NotificationLite.
 */
public final class SignalDispatcher {

    private SignalDispatcher() {
    }

    /** Returns true when the signal was terminal. */
    public static <U> boolean dispatch(Object signal, Subscriber<? super U> subscriber) {
        return NotificationLite.acceptFull(signal, subscriber);
    }
}
