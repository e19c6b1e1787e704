/*
 * A Dagger factory for the UsersDao. On each get() it reads the database from its provider and
 * asks the module for the DAO, keeping nothing between calls. create and provideUsersDao let
 * generated code build the factory or call the module directly.
 */
package app.core;

import dagger.internal.Factory;

import io.evravio.domain.room.dao.UsersDao;
import io.evravio.domain.room.database.AppDatabase;

import javax.inject.Provider;

/**
 * Takes the UsersDao from the database provider on every get(), as AppsDaoFactory does.
 */
public final class UsersDaoFactory implements Factory<UsersDao> {
  private final AppDatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public UsersDaoFactory(AppDatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UsersDao get() {
    return provideUsersDao(module, databaseProvider.get());
  }

  public static UsersDaoFactory create(AppDatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new UsersDaoFactory(module, databaseProvider);
  }

  public static UsersDao provideUsersDao(AppDatabaseModule module, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(
        module.provideUsersDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
