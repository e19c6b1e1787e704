/*
 * Supplies the singleton LanguageManagerUseCase to the dependency graph from a DAO provider and a
 * cache provider. Each direct call to get builds a new instance; keeping a single instance is left
 * to the component's scoping.
 */
package io.evravio.domain.usecases.language;

import io.evravio.domain.room.dao.LanguagesDao;

import javax.inject.Provider;

import app.core.ContactCache;
import dagger.internal.Factory;

public final class LanguageManagerUseCase_Factory implements Factory<LanguageManagerUseCase> {
  private final Provider<LanguagesDao> languagesDaoProvider;

  private final Provider<ContactCache> appCacheProvider;

  public LanguageManagerUseCase_Factory(Provider<LanguagesDao> languagesDaoProvider,
      Provider<ContactCache> appCacheProvider) {
    this.languagesDaoProvider = languagesDaoProvider;
    this.appCacheProvider = appCacheProvider;
  }

  @Override
  public LanguageManagerUseCase get() {
    return provideInstance(languagesDaoProvider, appCacheProvider);
  }

  public static LanguageManagerUseCase_Factory create(Provider<LanguagesDao> languagesDaoProvider,
      Provider<ContactCache> appCacheProvider) {
    return new LanguageManagerUseCase_Factory(languagesDaoProvider, appCacheProvider);
  }

  public static LanguageManagerUseCase provideInstance(
      Provider<LanguagesDao> languagesDaoProvider, Provider<ContactCache> appCacheProvider) {
    // Both dependencies are taken from their providers at the moment the use case is built.
    return new LanguageManagerUseCase(languagesDaoProvider.get(), appCacheProvider.get());
  }

  /**
   * Builds the use case from a DAO and cache already in hand.
   */
  public static LanguageManagerUseCase newLanguageManagerUseCase(LanguagesDao languagesDao,
      ContactCache appCache) {
    return new LanguageManagerUseCase(languagesDao, appCache);
  }
}
