package app.core;

import io.reactivex.exceptions.Exceptions;

/**
 * Lets fatal errors through and swallows the rest, for code that renders values safely.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handle(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
