/*
 * Builds FetchCalendarEventsUseCase objects for the injection graph from a Context provider and a
 * SharedPreferenceHelper provider. get() and provideInstance call both providers and construct a
 * new use case each time; create wraps the providers in a factory, and
 * newFetchCalendarEventsUseCase takes the values directly.
 */
package io.evravio.domain.usecases.calendar;

import android.content.Context;

import io.evravio.domain.prefs.SharedPreferenceHelper;

import javax.inject.Provider;

import app.core.Factory;

public final class FetchCalendarEventsUseCase_Factory implements Factory<FetchCalendarEventsUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  public FetchCalendarEventsUseCase_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
  }

  @Override
  public FetchCalendarEventsUseCase get() {
    return provideInstance(contextProvider, sharedPreferenceHelperProvider);
  }

  public static FetchCalendarEventsUseCase_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    return new FetchCalendarEventsUseCase_Factory(contextProvider, sharedPreferenceHelperProvider);
  }

  public static FetchCalendarEventsUseCase provideInstance(Provider<Context> contextProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    // The use case reads the look-ahead preference in its constructor, so each instance built here
    // keeps the value current at this call.
    return new FetchCalendarEventsUseCase(contextProvider.get(), sharedPreferenceHelperProvider.get());
  }

  public static FetchCalendarEventsUseCase newFetchCalendarEventsUseCase(Context context,
      SharedPreferenceHelper sharedPreferenceHelper) {
    return new FetchCalendarEventsUseCase(context, sharedPreferenceHelper);
  }
}
