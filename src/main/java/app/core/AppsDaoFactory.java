/*
 * Supplies an AppsDao: get asks the held provider for an AppDatabase on every call and passes it
 * to the module's provideAppsDao, whose result goes through Preconditions.checkNotNull with the
 * given message. The static create and provide methods let callers build the factory, or get a DAO
 * straight from a module and a database or provider, without holding an instance.
 */
package app.core;

import io.evravio.domain.room.dao.AppsDao;
import io.evravio.domain.room.database.AppDatabase;

import javax.inject.Provider;

public final class AppsDaoFactory implements Factory<AppsDao>
{
   public AppsDaoFactory(AppDatabaseModule appDatabaseModule, Provider<AppDatabase> provider)
   {
      this.module = appDatabaseModule;
      this.databaseProvider = provider;
   }

   public static AppsDaoFactory create(AppDatabaseModule appDatabaseModule, Provider<AppDatabase> provider)
   {
      return new AppsDaoFactory(appDatabaseModule, provider);
   }

   public static AppsDao provideAppsDao(AppDatabaseModule appDatabaseModule, AppDatabase appDatabase)
   {
      return Preconditions.checkNotNull(appDatabaseModule.provideAppsDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static AppsDao provideFromProvider(AppDatabaseModule appDatabaseModule, Provider<AppDatabase> provider)
   {
      return provideAppsDao(appDatabaseModule, provider.get());
   }

   @Override
   public AppsDao get()
   {
      return provideFromProvider(module, databaseProvider);
   }

   public final Provider<AppDatabase> databaseProvider;

   public final AppDatabaseModule module;
}
