/*
 * Stand-in for FirebaseUI Auth's com.firebase.ui.auth.ErrorCodes (FirebaseUI is not served and a
 * sign-in service is not rebuilt): the error codes the registration screen compares.
 */
package com.firebase.ui.auth;

public final class ErrorCodes {

    public static final int UNKNOWN_ERROR = 0;
    public static final int NO_NETWORK = 1;

    private ErrorCodes() {
    }
}
