package app.core;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * A subscriber that is notified of its subscription.
 *
 */
public interface ResultObserver<T> extends Subscriber<T>
{

    /**
     * Called with the subscription once subscribed.
     *
     * @param subscription The subscription.
     */
    @Override
    void onSubscribe( Subscription subscription );

}
