/*
 * Makes the AppDatabaseModule's EventsDao provision into a Dagger factory. get() first asks the
 * provider for the database and then asks the module for the DAO. The static methods let generated
 * code build the factory or call the provision directly.
 */
package app.core;

import dagger.internal.Factory;

import io.evravio.domain.room.dao.EventsDao;
import io.evravio.domain.room.database.AppDatabase;

import javax.inject.Provider;

/**
 * Takes the EventsDao from the database provider on every get(), as AppsDaoFactory does.
 */
public final class EventsDaoFactory implements Factory<EventsDao> {
  private final AppDatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public EventsDaoFactory(AppDatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EventsDao get() {
    return provideEventsDao(module, databaseProvider.get());
  }

  public static EventsDaoFactory create(AppDatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new EventsDaoFactory(module, databaseProvider);
  }

  public static EventsDao provideEventsDao(AppDatabaseModule module, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(
        module.provideEventsDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
