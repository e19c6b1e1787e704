package app.core;

import io.reactivex.internal.functions.ObjectHelper;

/**
 * Null checks for parameters, results and values.
 */
public final class NullChecks {

    private NullChecks() {
    }

    /** Returns the value, or throws NullPointerException with the message when it is null. */
    public static <T> T requireNonNull(T value, String message) {
        return ObjectHelper.requireNonNull(value, message);
    }

    /** Throws IllegalArgumentException when the named parameter is null. */
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Throws IllegalStateException when the value of the expression is null. */
    public static void checkExpression(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static void throwNpe() {
        throw new NullPointerException();
    }
}
