/*
 * Supplies GetDatesUseCase objects from a SharedPreferenceHelper provider: get() and
 * provideInstance build a new instance on each call, create wraps the provider in a factory, and
 * newGetDatesUseCase builds one from a helper passed directly.
 */
package io.evravio.domain.usecases.calendar;

import io.evravio.domain.prefs.SharedPreferenceHelper;

import javax.inject.Provider;

import app.core.Factory;

public final class GetDatesUseCase_Factory implements Factory<GetDatesUseCase> {
  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  public GetDatesUseCase_Factory(
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
  }

  @Override
  public GetDatesUseCase get() {
    return provideInstance(sharedPreferenceHelperProvider);
  }

  public static GetDatesUseCase_Factory create(
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    return new GetDatesUseCase_Factory(sharedPreferenceHelperProvider);
  }

  public static GetDatesUseCase provideInstance(
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    // The helper is fetched from the provider on each call, so the provider's own scoping decides
    // whether instances share one helper.
    return new GetDatesUseCase(sharedPreferenceHelperProvider.get());
  }

  public static GetDatesUseCase newGetDatesUseCase(SharedPreferenceHelper sharedPreferenceHelper) {
    return new GetDatesUseCase(sharedPreferenceHelper);
  }
}
