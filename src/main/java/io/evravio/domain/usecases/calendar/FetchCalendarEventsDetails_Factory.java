/*
 * Supplies FetchCalendarEventsDetails objects to the injection framework by taking a Context and a
 * SharedPreferenceHelper from their providers and passing both to the constructor. The static
 * create wraps two providers in a factory, and get routes through the static provideInstance.
 * newFetchCalendarEventsDetails takes ready values and skips providers altogether.
 */
package io.evravio.domain.usecases.calendar;

import android.content.Context;

import io.evravio.domain.prefs.SharedPreferenceHelper;

import javax.inject.Provider;

import app.core.Factory;

/**
 * Each get() builds a new instance, resolving both providers at that moment, so nothing is cached.
 */
@SuppressWarnings("ALL")
public final class FetchCalendarEventsDetails_Factory implements Factory<FetchCalendarEventsDetails> {
  /**
   * Read only inside provideInstance, once for each get() call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  public FetchCalendarEventsDetails_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
  }

  @Override
  public FetchCalendarEventsDetails get() {
    // Delegating to the static method keeps one construction path for factory instances and for
    // static callers.
    return provideInstance(contextProvider, sharedPreferenceHelperProvider);
  }

  public static FetchCalendarEventsDetails_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    return new FetchCalendarEventsDetails_Factory(contextProvider, sharedPreferenceHelperProvider);
  }

  public static FetchCalendarEventsDetails provideInstance(Provider<Context> contextProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    // Java evaluates arguments left to right, so the Context provider is asked before the
    // preference provider.
    return new FetchCalendarEventsDetails(contextProvider.get(), sharedPreferenceHelperProvider.get());
  }

  /**
   * Builds an instance directly from given values without going through any provider.
   */
  public static FetchCalendarEventsDetails newFetchCalendarEventsDetails(Context context,
      SharedPreferenceHelper sharedPreferenceHelper) {
    return new FetchCalendarEventsDetails(context, sharedPreferenceHelper);
  }
}
