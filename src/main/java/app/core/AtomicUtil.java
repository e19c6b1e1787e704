package app.core;

import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.internal.util.BackpressureHelper;

/**
 * Request accounting on an AtomicLong, handed on to RxJava's BackpressureHelper.
 */
public final class AtomicUtil {

    private AtomicUtil() {
    }

    /** Adds n to the requested amount, capped at Long.MAX_VALUE; returns the old amount. */
    public static long add(AtomicLong requested, long n) {
        return BackpressureHelper.add(requested, n);
    }

    /** Same as add. */
    public static long addRequested(AtomicLong requested, long n) {
        return BackpressureHelper.add(requested, n);
    }

    /** Subtracts n delivered items unless the amount is unbounded; returns the new amount. */
    public static long produced(AtomicLong requested, long n) {
        return BackpressureHelper.produced(requested, n);
    }
}
