/*
 * Supplies FetchAppAccessTokenUseCase instances. get() asks the held provider for an ApiService at
 * that moment and passes it to the constructor; the static helpers build either the factory or the
 * use case directly.
 */
package io.evravio.domain.usecases.oauth;

import javax.inject.Provider;

import app.core.ApiService;
import app.core.Factory;

/**
 * Builds FetchAppAccessTokenUseCase from providers. Every get() creates a new instance.
 */
public final class FetchAppAccessTokenUseCase_Factory implements Factory<FetchAppAccessTokenUseCase> {
  /**
   * Held unresolved and read only when a use case is built.
   */
  private final Provider<ApiService> apiServiceProvider;

  public FetchAppAccessTokenUseCase_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FetchAppAccessTokenUseCase get() {
    return provideInstance(apiServiceProvider);
  }

  public static FetchAppAccessTokenUseCase_Factory create(Provider<ApiService> apiServiceProvider) {
    return new FetchAppAccessTokenUseCase_Factory(apiServiceProvider);
  }

  /**
   * Takes an ApiService that is already resolved, for callers that need no provider.
   */
  public static FetchAppAccessTokenUseCase newFetchAppAccessTokenUseCase(ApiService apiService) {
    return new FetchAppAccessTokenUseCase(apiService);
  }

  public static FetchAppAccessTokenUseCase provideInstance(Provider<ApiService> apiServiceProvider) {
    return new FetchAppAccessTokenUseCase(apiServiceProvider.get());
  }
}
