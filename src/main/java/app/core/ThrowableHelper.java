package app.core;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.util.ExceptionHelper;

/**
 * Collects throwables in an AtomicReference, handed on to RxJava's ExceptionHelper.
 */
public final class ThrowableHelper {

    private ThrowableHelper() {
    }

    /** Adds the throwable, combining several into one; false once the reference is terminated. */
    public static boolean addThrowable(AtomicReference<Throwable> field, Throwable error) {
        return ExceptionHelper.addThrowable(field, error);
    }

    /** Returns the collected throwable and marks the reference terminated. */
    public static Throwable terminate(AtomicReference<Throwable> field) {
        return ExceptionHelper.terminate(field);
    }
}
