/*
 * Gives out a ReplyDao. get() fetches the AppDatabase from its provider and passes it, with the
 * module, to provideReplyDao, which has the module build the DAO.
 */
package app.core;

import dagger.internal.Factory;

import io.evravio.domain.room.dao.ReplyDao;
import io.evravio.domain.room.database.AppDatabase;

import javax.inject.Provider;

/**
 * Takes the ReplyDao from the database provider on every get(), as AppsDaoFactory does.
 */
public final class ReplyDaoFactory implements Factory<ReplyDao> {
  private final AppDatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public ReplyDaoFactory(AppDatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ReplyDao get() {
    return provideReplyDao(module, databaseProvider.get());
  }

  /**
   * The same as calling the constructor: it only builds a new factory.
   */
  public static ReplyDaoFactory create(AppDatabaseModule module, Provider<AppDatabase> databaseProvider) {
    return new ReplyDaoFactory(module, databaseProvider);
  }

  public static ReplyDao provideReplyDao(AppDatabaseModule module, AppDatabase appDatabase) {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // injection fails at once.
    return Preconditions.checkNotNull(
        module.provideReplyDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
