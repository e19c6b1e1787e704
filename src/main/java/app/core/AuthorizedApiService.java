package app.core;

/**
 * The Retrofit service that AuthorizedApiServiceModule creates; its calls are those of
 * TipsGoApiService.
 */
public interface AuthorizedApiService extends TipsGoApiService {
}
