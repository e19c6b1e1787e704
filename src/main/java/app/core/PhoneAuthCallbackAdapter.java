package app.core;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public final class PhoneAuthCallbackAdapter implements CallbacksAction {
    public final PhoneAuthCredential credential;

    /**
     * The source argument is not kept; only the credential is stored.
     */
    public PhoneAuthCallbackAdapter(com.google.android.gms.internal.firebase_auth_api.u7 source, PhoneAuthCredential credential) {
        this.credential = credential;
    }

    @Override
    public final void apply(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Object... args) {
        // Ignores args and always reports completion with the stored credential.
        callbacks.onVerificationCompleted(this.credential);
    }
}
