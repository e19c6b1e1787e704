/*
 * Supplies SaveUserUseCase instances. Each get() reads a Context and a UsersDao from the stored
 * providers and passes them to the constructor, and the static helpers build the factory or the
 * use case directly.
 */
package io.evravio.domain.usecases.oneprocessor;

import android.content.Context;

import io.evravio.domain.room.dao.UsersDao;

import javax.inject.Provider;

import app.core.Factory;

/**
 * Builds SaveUserUseCase from providers. Every get() creates a new instance.
 */
public final class SaveUserUseCase_Factory implements Factory<SaveUserUseCase> {
  private final Provider<Context> contextProvider;

  /**
   * Resolved only when a use case is built, not when the factory is.
   */
  private final Provider<UsersDao> usersDaoProvider;

  public SaveUserUseCase_Factory(Provider<Context> contextProvider,
      Provider<UsersDao> usersDaoProvider) {
    this.contextProvider = contextProvider;
    this.usersDaoProvider = usersDaoProvider;
  }

  @Override
  public SaveUserUseCase get() {
    return provideInstance(contextProvider, usersDaoProvider);
  }

  public static SaveUserUseCase_Factory create(Provider<Context> contextProvider,
      Provider<UsersDao> usersDaoProvider) {
    return new SaveUserUseCase_Factory(contextProvider, usersDaoProvider);
  }

  public static SaveUserUseCase newSaveUserUseCase(Context context,
      UsersDao usersDao) {
    return new SaveUserUseCase(context, usersDao);
  }

  /**
   * Used by get() and by outside callers alike, so both build the use case the same way.
   */
  public static SaveUserUseCase provideInstance(Provider<Context> contextProvider,
      Provider<UsersDao> usersDaoProvider) {
    return new SaveUserUseCase(contextProvider.get(), usersDaoProvider.get());
  }
}
