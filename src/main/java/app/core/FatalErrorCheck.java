package app.core;

import io.reactivex.exceptions.Exceptions;

/**
 * Rethrows errors that must not be caught (VirtualMachineError, ThreadDeath, LinkageError).
 */
public final class FatalErrorCheck {

    private FatalErrorCheck() {
    }

    public static void rethrowIfFatal(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
