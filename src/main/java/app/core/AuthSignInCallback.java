package app.core;

import android.os.RemoteException;

import com.google.android.gms.internal.firebase_auth_api.g7;

public final class AuthSignInCallback implements com.google.android.gms.common.api.internal.g {
    public final AuthApiCall source;

    public AuthSignInCallback(AuthApiCall call) {
        this.source = call;
    }

    @Override
    public final void a(Object client, Object completionSource) throws RemoteException {
        AuthApiCall call = this.source;
        g7 authClient = (g7)client;
        ResultTaskSource taskSource = (ResultTaskSource)completionSource;
        // The completion handler is attached to the call before the request is sent, so anything
        // completing the call afterwards reaches this task source.
        call.resultCallback = new CompletionHandler<>(call, taskSource);
        authClient.r().d1(this.source.request, this.source.callback);
    }
}
