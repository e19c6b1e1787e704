/*
 * Dagger factory that builds UpdateContactsUseCase from a Context provider and a UsersDao
 * provider. get() delegates to provideInstance, which asks each provider for a value and
 * constructs a new use case on every call; create only wraps the providers, and
 * newUpdateContactsUseCase builds from ready instances.
 */
package io.evravio.domain.usecases.contacts;

import android.content.Context;

import io.evravio.domain.room.dao.UsersDao;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UpdateContactsUseCase_Factory implements Factory<UpdateContactsUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<UsersDao> usersDaoProvider;

  public UpdateContactsUseCase_Factory(Provider<Context> contextProvider,
      Provider<UsersDao> usersDaoProvider) {
    this.contextProvider = contextProvider;
    this.usersDaoProvider = usersDaoProvider;
  }

  @Override
  public UpdateContactsUseCase get() {
    // Nothing is cached here, so two get() calls yield two separate use cases.
    return provideInstance(contextProvider, usersDaoProvider);
  }

  public static UpdateContactsUseCase_Factory create(Provider<Context> contextProvider,
      Provider<UsersDao> usersDaoProvider) {
    return new UpdateContactsUseCase_Factory(contextProvider, usersDaoProvider);
  }

  public static UpdateContactsUseCase newUpdateContactsUseCase(Context context, UsersDao usersDao) {
    return new UpdateContactsUseCase(context, usersDao);
  }

  public static UpdateContactsUseCase provideInstance(Provider<Context> contextProvider,
      Provider<UsersDao> usersDaoProvider) {
    // Providers are read in constructor-argument order, Context first.
    return new UpdateContactsUseCase(contextProvider.get(), usersDaoProvider.get());
  }
}
