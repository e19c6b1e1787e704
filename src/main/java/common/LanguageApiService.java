package common;

import io.reactivex.Single;

import io.evravio.service.networking.entities.LanguageTextResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Fetches the UI texts of one language ("en", "in" or "hi"). It needs no access token.
 */
public interface LanguageApiService {

    @GET("api/language/{code}")
    Single<LanguageTextResponse> fetchLanguageText(@Path("code") String languageCode);
}
