package app.core;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzwq;

public final class AuthResultCallback implements ValueCallback {

    public final AuthRepository repository;
    public final String providerId;
    public final TaskCompleter completer;

    public AuthResultCallback(AuthRepository repository, String providerId, TaskCompleter completer) {
        this.repository = repository;
        this.providerId = providerId;
        this.completer = completer;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success value must be a zzwq; any other type fails here with a ClassCastException.
        zzwq result = (zzwq) obj;
        String identifier = result.o1();
        com.google.android.gms.internal.firebase_auth_api.p8 request =
                new com.google.android.gms.internal.firebase_auth_api.p8();
        // The request pairs the result's identifier with this callback's providerId before both go
        // to the repository.
        request.d(identifier);
        request.f(providerId);
        AuthRepository.processResult(repository, completer, result, request, this);
    }

    @Override
    public final void onError(String str) {
        // Errors arrive as text; the parsed Status fails the completer and no result is processed.
        Status status = AuthStatusParser.parse(str);
        completer.setFailure(status);
    }
}
