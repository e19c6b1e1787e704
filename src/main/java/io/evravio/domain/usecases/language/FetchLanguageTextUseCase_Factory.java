/*
 * Supplies FetchLanguageTextUseCase instances to the dependency graph from one Provider for each
 * of its six dependencies. get and provideInstance fetch every dependency from its Provider on
 * each call, so each call builds a new use case.
 */
package io.evravio.domain.usecases.language;

import android.content.Context;

import com.google.gson.Gson;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.room.dao.LanguagesDao;

import javax.inject.Provider;

import app.core.ContactCache;
import common.LanguageApiService;
import dagger.internal.Factory;

/**
 * Holds a Provider, not a value, for each constructor argument of FetchLanguageTextUseCase.
 */
public final class FetchLanguageTextUseCase_Factory implements Factory<FetchLanguageTextUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<LanguageApiService> languageApiServiceProvider;

  private final Provider<LanguagesDao> languagesDaoProvider;

  private final Provider<ContactCache> appCacheProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  /**
   * The providers must be given in the same order as the use case's constructor arguments:
   * Context, API service, DAO, cache, Gson, preferences.
   */
  public FetchLanguageTextUseCase_Factory(Provider<Context> contextProvider,
      Provider<LanguageApiService> languageApiServiceProvider,
      Provider<LanguagesDao> languagesDaoProvider, Provider<ContactCache> appCacheProvider,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.languageApiServiceProvider = languageApiServiceProvider;
    this.languagesDaoProvider = languagesDaoProvider;
    this.appCacheProvider = appCacheProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
  }

  @Override
  public FetchLanguageTextUseCase get() {
    // Delegates to the static builder so that both paths construct the use case the same way.
    return provideInstance(contextProvider, languageApiServiceProvider, languagesDaoProvider, appCacheProvider, gsonProvider, sharedPreferenceHelperProvider);
  }

  /**
   * Static entry point for building the factory, with the same argument order as the constructor.
   */
  public static FetchLanguageTextUseCase_Factory create(Provider<Context> contextProvider,
      Provider<LanguageApiService> languageApiServiceProvider,
      Provider<LanguagesDao> languagesDaoProvider, Provider<ContactCache> appCacheProvider,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    return new FetchLanguageTextUseCase_Factory(contextProvider, languageApiServiceProvider, languagesDaoProvider, appCacheProvider, gsonProvider, sharedPreferenceHelperProvider);
  }

  public static FetchLanguageTextUseCase provideInstance(Provider<Context> contextProvider,
      Provider<LanguageApiService> languageApiServiceProvider,
      Provider<LanguagesDao> languagesDaoProvider, Provider<ContactCache> appCacheProvider,
      Provider<Gson> gsonProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    // Calls get on every provider at this point, so each new use case receives whatever instances
    // the providers return right now.
    return new FetchLanguageTextUseCase(contextProvider.get(), languageApiServiceProvider.get(), languagesDaoProvider.get(), appCacheProvider.get(), gsonProvider.get(), sharedPreferenceHelperProvider.get());
  }

  /**
   * Builds the use case from ready instances, with no Provider involved.
   */
  public static FetchLanguageTextUseCase newFetchLanguageTextUseCase(Context context,
      LanguageApiService languageApiService, LanguagesDao languagesDao, ContactCache appCache,
      Gson gson, SharedPreferenceHelper sharedPreferenceHelper) {
    return new FetchLanguageTextUseCase(context, languageApiService, languagesDao, appCache, gson, sharedPreferenceHelper);
  }
}
