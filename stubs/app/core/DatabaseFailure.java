/*
 * Holds only a message, unlike Firebase's DatabaseError, which also carries an error code and
 * details.
 */
package app.core;

/**
 * Stands in for Firebase's DatabaseError.
 */
public class DatabaseFailure {
    private final String message;

    public DatabaseFailure(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
