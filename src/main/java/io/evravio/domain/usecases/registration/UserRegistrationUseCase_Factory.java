/*
 * Dependency-injection factory for the registration use case. It holds one provider per
 * constructor argument. On each get() it asks every provider for a value and passes them to the
 * constructor. The static helpers build the same object either from providers (create,
 * provideInstance) or from plain values (newUserRegistrationUseCase).
 */
package io.evravio.domain.usecases.registration;

import android.content.Context;

import io.evravio.domain.prefs.SharedPreferenceHelper;

import javax.inject.Provider;

import app.core.TipsGoApiService;
import app.core.Factory;

/**
 * Builds UserRegistrationUseCase from providers. Every get() creates a new instance, so each
 * registration screen keeps its own tokens.
 */
public final class UserRegistrationUseCase_Factory implements Factory<UserRegistrationUseCase> {
  /**
   * Providers are kept rather than values, so each get() asks them again. Whether they return
   * shared objects is decided by the providers themselves.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TipsGoApiService> tipsGoApiServiceProvider;

  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  public UserRegistrationUseCase_Factory(Provider<Context> contextProvider,
      Provider<TipsGoApiService> tipsGoApiServiceProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.tipsGoApiServiceProvider = tipsGoApiServiceProvider;
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
  }

  @Override
  public UserRegistrationUseCase get() {
    // Delegates to provideInstance, so get() and the static path construct the use case the same
    // way.
    return provideInstance(contextProvider, tipsGoApiServiceProvider, sharedPreferenceHelperProvider);
  }

  public static UserRegistrationUseCase_Factory create(Provider<Context> contextProvider,
      Provider<TipsGoApiService> tipsGoApiServiceProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    return new UserRegistrationUseCase_Factory(contextProvider, tipsGoApiServiceProvider, sharedPreferenceHelperProvider);
  }

  /**
   * Bypasses providers: the caller passes the three dependencies directly.
   */
  public static UserRegistrationUseCase newUserRegistrationUseCase(Context context,
      TipsGoApiService tipsGoApiService,
      SharedPreferenceHelper sharedPreferenceHelper) {
    return new UserRegistrationUseCase(context, tipsGoApiService, sharedPreferenceHelper);
  }

  public static UserRegistrationUseCase provideInstance(Provider<Context> contextProvider,
      Provider<TipsGoApiService> tipsGoApiServiceProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    // Providers are asked in constructor order: context, API service, then preference helper.
    return new UserRegistrationUseCase(contextProvider.get(), tipsGoApiServiceProvider.get(), sharedPreferenceHelperProvider.get());
  }
}
