package app.core;

/**
 * The message text that CodedException gives a bare error code.
 */
public final class ErrorCodes {

    private ErrorCodes() {
    }

    public static String messageFor(int code) {
        return "Error code: " + code;
    }
}
