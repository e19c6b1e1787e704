/*
 * Stand-in for FirebaseUI Auth's com.firebase.ui.auth.FirebaseUiException (FirebaseUI is not
 * served): a sign-in error with its ErrorCodes value.
 */
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {

    private final int errorCode;

    public FirebaseUiException(int errorCode) {
        super("Sign-in error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
