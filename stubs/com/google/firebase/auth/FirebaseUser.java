/*
 * Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth is not served and a sign-in
 * service is not rebuilt): a signed-in user with its phone number.
 */
package com.google.firebase.auth;

public class FirebaseUser {

    private final String phoneNumber;

    public FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
