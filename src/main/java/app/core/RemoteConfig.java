package app.core;

import common.LanguageApiService;

/**
 * The Retrofit service that RemoteConfigModule creates; its calls are those of LanguageApiService.
 */
public interface RemoteConfig extends LanguageApiService {
}
