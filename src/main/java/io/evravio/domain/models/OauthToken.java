/*
 * Gson model for a token response. SerializedName maps the snake_case keys, and scope matches by
 * its own name.
 */
package io.evravio.domain.models;

import com.google.gson.annotations.SerializedName;

public class OauthToken {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("token_type")
    public String tokenType;
    @SerializedName("expires_in")
    public long expiresIn;
    public String scope;
}
