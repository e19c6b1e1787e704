package io.evravio.domain.usecases.oauth;

import io.evravio.domain.models.OauthToken;

import javax.inject.Inject;

import app.core.ApiService;
import app.core.RxSingle;

/**
 * Gets the app's access token for the backend (OAuth client credentials). The caller stores it.
 */
public class FetchAppAccessTokenUseCase {
    private static final String GRANT_TYPE = "client_credentials";

    private final ApiService apiService;

    @Inject
    public FetchAppAccessTokenUseCase(ApiService apiService) {
        this.apiService = apiService;
    }

    public RxSingle<OauthToken> execute() {
        return apiService.fetchAccessToken(GRANT_TYPE);
    }
}
