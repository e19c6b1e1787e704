package app.core;

import com.google.firebase.auth.PhoneAuthProvider;

public final class PhoneResendAction implements PhoneAuthAction {

    public final String verificationId;

    /**
     * The owner argument is ignored; only the verification id is kept.
     */
    public PhoneResendAction(com.google.android.gms.internal.firebase_auth_api.u7 owner, String verificationId) {
        this.verificationId = verificationId;
    }

    @Override
    public final void sendResendToken(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Object... args) {
        // Reports the code as sent with the stored id. Any extra args are ignored.
        callbacks.onCodeSent(this.verificationId, PhoneAuthProvider.ForceResendingToken.l1());
    }
}
