package app.core;

public class ParameterizedException extends AuthException {

    /**
     * Adds nothing to AuthException; code and message pass straight through.
     */
    public ParameterizedException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
