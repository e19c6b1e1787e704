package io.evravio.service.networking.entities;

/**
 * Registration response holding a uuid and two tokens, plus the inherited error list.
 */
public class RegisterWithMobileNumberResponse extends BaseAPIResponse<RegisterWithMobileNumberResponse> {
    public String uuid;
    public String activationToken;
    public String passwordToken;
}
