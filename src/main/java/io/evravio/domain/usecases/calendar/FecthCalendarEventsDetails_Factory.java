package io.evravio.domain.usecases.calendar;

import android.content.Context;

import io.evravio.domain.prefs.SharedPreferenceHelper;

import javax.inject.Provider;

import app.core.Factory;

/**
 * Each get() builds a new instance, resolving both providers at that moment, so nothing is cached.
 */
@SuppressWarnings("ALL")
public final class FecthCalendarEventsDetails_Factory implements Factory<FecthCalendarEventsDetails> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  public FecthCalendarEventsDetails_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
  }

  @Override
  public FecthCalendarEventsDetails get() {
    return provideInstance(contextProvider, sharedPreferenceHelperProvider);
  }

  public static FecthCalendarEventsDetails_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    return new FecthCalendarEventsDetails_Factory(contextProvider, sharedPreferenceHelperProvider);
  }

  public static FecthCalendarEventsDetails provideInstance(Provider<Context> contextProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    return new FecthCalendarEventsDetails(contextProvider.get(), sharedPreferenceHelperProvider.get());
  }

  /**
   * Builds an instance directly from given values without going through any provider.
   */
  public static FecthCalendarEventsDetails newFecthCalendarEventsDetails(Context context,
      SharedPreferenceHelper sharedPreferenceHelper) {
    return new FecthCalendarEventsDetails(context, sharedPreferenceHelper);
  }
}
