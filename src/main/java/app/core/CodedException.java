/*
 * Checked exception carrying an integer code beside its message; constructors given only a code
 * take the message from ErrorCodes.messageFor, and getCode returns the public field.
 */
package app.core;

public class CodedException extends Exception {

    public final int code;

    public CodedException(int code) {
        this(code, ErrorCodes.messageFor(code));
    }

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CodedException(int code, String message, Throwable throwable) {
        super(message, throwable);
        this.code = code;
    }

    public CodedException(int code, Throwable throwable) {
        this(code, ErrorCodes.messageFor(code), throwable);
    }

    public final int getCode() {
        return code;
    }
}
