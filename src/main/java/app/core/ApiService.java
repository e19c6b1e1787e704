package app.core;

import io.evravio.domain.models.OauthToken;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend calls made without an access token.
 */
public interface ApiService {

    /**
     * Fetches an app access token (OAuth 2 token endpoint, grant type "client_credentials").
     */
    @FormUrlEncoded
    @POST("oauth/token")
    RxSingle<OauthToken> fetchAccessToken(@Field("grant_type") String grantType);
}
