/*
 * Stand-in for FirebaseUI Auth's com.firebase.ui.auth.IdpResponse (FirebaseUI is not served and a
 * sign-in service is not rebuilt): the sign-in result read back from a result intent, which
 * carries the error code under EXTRA_ERROR_CODE.
 */
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {

    public static final String EXTRA_ERROR_CODE = "extra_error_code";

    private final FirebaseUiException error;

    public IdpResponse(FirebaseUiException error) {
        this.error = error;
    }

    /** Returns null when the intent holds no response (the flow was cancelled). */
    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_ERROR_CODE)) {
            return null;
        }
        return new IdpResponse(new FirebaseUiException(
                data.getIntExtra(EXTRA_ERROR_CODE, ErrorCodes.UNKNOWN_ERROR)));
    }

    public FirebaseUiException getError() {
        return error;
    }
}
