/*
 * Hands out MuteUsersOperationsUseCase objects by pulling a Context and a UsersDao from their
 * providers on each get() call and passing both to the constructor. create stores the two
 * providers, get delegates to the static provideInstance, and newMuteUsersOperationsUseCase builds
 * from values already at hand.
 */
package io.evravio.domain.usecases.mute;

import android.content.Context;

import io.evravio.domain.room.dao.UsersDao;

import javax.inject.Provider;

import app.core.Factory;

/**
 * Builds MuteUsersOperationsUseCase from providers. Every get() creates a new instance.
 */
public final class MuteUsersOperationsUseCase_Factory implements Factory<MuteUsersOperationsUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<UsersDao> usersDaoProvider;

  public MuteUsersOperationsUseCase_Factory(Provider<Context> contextProvider,
      Provider<UsersDao> usersDaoProvider) {
    this.contextProvider = contextProvider;
    this.usersDaoProvider = usersDaoProvider;
  }

  @Override
  public MuteUsersOperationsUseCase get() {
    return provideInstance(contextProvider, usersDaoProvider);
  }

  public static MuteUsersOperationsUseCase_Factory create(Provider<Context> contextProvider,
      Provider<UsersDao> usersDaoProvider) {
    return new MuteUsersOperationsUseCase_Factory(contextProvider, usersDaoProvider);
  }

  public static MuteUsersOperationsUseCase newMuteUsersOperationsUseCase(Context context,
      UsersDao usersDao) {
    return new MuteUsersOperationsUseCase(context, usersDao);
  }

  public static MuteUsersOperationsUseCase provideInstance(Provider<Context> contextProvider,
      Provider<UsersDao> usersDaoProvider) {
    // Arguments evaluate left to right, so the Context provider is queried before the UsersDao
    // provider.
    return new MuteUsersOperationsUseCase(contextProvider.get(), usersDaoProvider.get());
  }
}
