package io.evravio.service.networking.entities;

/**
 * Request body carrying a single verification code, given to the constructor.
 */
public final class RegisterVerifyOTPRequest {
    public String verificationCode;

    public RegisterVerifyOTPRequest(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
