/*
 * get() resolves a Context from its provider and hands it to the static provideAppDatabase(). The
 * component can also call that method directly when it already holds a context. The database
 * itself is opened by AppDatabaseModule.
 */
package app.core;

import android.content.Context;

import dagger.internal.Factory;

import io.evravio.domain.room.database.AppDatabase;

import javax.inject.Provider;

/**
 * Opens the Room database through AppDatabaseModule; DaggerAppComponent keeps the one it gets.
 */
public final class AppDatabaseFactory implements Factory<AppDatabase> {
  private final AppDatabaseModule module;

  private final Provider<Context> contextProvider;

  public AppDatabaseFactory(AppDatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module, contextProvider.get());
  }

  public static AppDatabaseFactory create(AppDatabaseModule module, Provider<Context> contextProvider) {
    return new AppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase provideAppDatabase(AppDatabaseModule module, Context context) {
    // A null database fails at once with this message instead of being handed out.
    return Preconditions.checkNotNull(
        module.provideAppDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
