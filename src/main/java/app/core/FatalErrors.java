package app.core;

import io.reactivex.exceptions.Exceptions;

/**
 * Throws errors that must not be caught (VirtualMachineError, ThreadDeath, LinkageError).
 */
public final class FatalErrors {

    private FatalErrors() {
    }

    public static void throwIfFatal(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
