/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth is not served and a sign-in
 * service is not rebuilt): no sign-in runs here, so no user is ever signed in.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }
}
