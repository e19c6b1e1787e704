package app.core;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Reports an error that cannot be delivered, through RxJavaPlugins.onError.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
