package app.core;

import org.reactivestreams.Subscription;

/**
 * Subscription checks, handed on to RxJava's SubscriptionHelper.
 */
public final class SubscriptionHelper {

    private SubscriptionHelper() {
    }

    /** True when current is unset; otherwise next is cancelled and the double subscription reported. */
    public static boolean validate(Subscription current, Subscription next) {
        return io.reactivex.internal.subscriptions.SubscriptionHelper.validate(current, next);
    }

    /** Same check as validate(current, next), for a subscription kept in a plain field. */
    public static boolean setOnce(Subscription current, Subscription next) {
        return io.reactivex.internal.subscriptions.SubscriptionHelper.validate(current, next);
    }

    /** True for a positive request amount; other amounts are reported. */
    public static boolean validate(long n) {
        return io.reactivex.internal.subscriptions.SubscriptionHelper.validate(n);
    }

    /** Same as validate(n). */
    public static boolean validateRequest(long n) {
        return io.reactivex.internal.subscriptions.SubscriptionHelper.validate(n);
    }
}
