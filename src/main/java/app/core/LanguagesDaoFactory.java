/*
 * Supplies the LanguagesDao for injection. get() asks the database provider for an AppDatabase and
 * hands it, with the module, to provideLanguagesDao, which has the module build the DAO and
 * rejects a null one.
 */
package app.core;

import dagger.internal.Factory;

import io.evravio.domain.room.dao.LanguagesDao;
import io.evravio.domain.room.database.AppDatabase;

import javax.inject.Provider;

/**
 * Takes the LanguagesDao from the database provider on every get(), as AppsDaoFactory does.
 */
public final class LanguagesDaoFactory implements Factory<LanguagesDao> {
  private final AppDatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public LanguagesDaoFactory(AppDatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LanguagesDao get() {
    // The database is fetched anew on each call, so whether two DAOs share one database depends on
    // that provider.
    return provideLanguagesDao(module, databaseProvider.get());
  }

  public static LanguagesDaoFactory create(AppDatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new LanguagesDaoFactory(module, databaseProvider);
  }

  public static LanguagesDao provideLanguagesDao(AppDatabaseModule module, AppDatabase appDatabase) {
    // A null DAO from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideLanguagesDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
