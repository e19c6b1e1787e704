package io.evravio.service.networking.entities;

/**
 * Request that pairs a password with a password token, both given to the constructor.
 */
public final class RegisterPasswordRequest {
    public String password;
    public String passwordToken;

    public RegisterPasswordRequest(String password, String passwordToken) {
        this.password = password;
        this.passwordToken = passwordToken;
    }
}
