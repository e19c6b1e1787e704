package app.core;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Reports an error that arrives after a stream has terminated, through RxJavaPlugins.onError.
 */
public final class UndeliverableErrors {

    private UndeliverableErrors() {
    }

    public static void report(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
