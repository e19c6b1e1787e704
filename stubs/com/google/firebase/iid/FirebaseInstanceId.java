package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stands in for Firebase Instance ID (messaging registration, not served): one token per
 * process run, made when first asked for.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
