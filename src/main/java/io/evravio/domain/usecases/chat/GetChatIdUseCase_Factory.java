/*
 * Builds GetChatIdUseCase from three providers, one per constructor argument. get() delegates to
 * provideInstance, which calls each provider once and passes the results to the constructor. The
 * static helpers build either this factory or the use case directly.
 */
package io.evravio.domain.usecases.chat;

import android.content.Context;

import io.evravio.domain.room.dao.UsersDao;

import javax.inject.Provider;

import app.core.Factory;
import app.core.TipsGoApiService;

public final class GetChatIdUseCase_Factory implements Factory<GetChatIdUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<TipsGoApiService> tipsGoApiServiceProvider;

  private final Provider<UsersDao> usersDaoProvider;

  public GetChatIdUseCase_Factory(Provider<Context> contextProvider,
      Provider<TipsGoApiService> tipsGoApiServiceProvider,
      Provider<UsersDao> usersDaoProvider) {
    this.contextProvider = contextProvider;
    this.tipsGoApiServiceProvider = tipsGoApiServiceProvider;
    this.usersDaoProvider = usersDaoProvider;
  }

  @Override
  public GetChatIdUseCase get() {
    // Each call constructs a new GetChatIdUseCase; whether its dependencies are shared between
    // calls is up to the providers.
    return provideInstance(contextProvider, tipsGoApiServiceProvider, usersDaoProvider);
  }

  public static GetChatIdUseCase_Factory create(Provider<Context> contextProvider,
      Provider<TipsGoApiService> tipsGoApiServiceProvider,
      Provider<UsersDao> usersDaoProvider) {
    return new GetChatIdUseCase_Factory(contextProvider, tipsGoApiServiceProvider, usersDaoProvider);
  }

  /**
   * Takes ready instances instead of providers, for callers that already hold the dependencies.
   */
  public static GetChatIdUseCase newGetChatIdUseCase(Context context,
      TipsGoApiService tipsGoApiService, UsersDao usersDao) {
    return new GetChatIdUseCase(context, tipsGoApiService, usersDao);
  }

  public static GetChatIdUseCase provideInstance(Provider<Context> contextProvider,
      Provider<TipsGoApiService> tipsGoApiServiceProvider,
      Provider<UsersDao> usersDaoProvider) {
    // Provider values are passed in the constructor's parameter order: context, API service, DAO.
    return new GetChatIdUseCase(contextProvider.get(), tipsGoApiServiceProvider.get(), usersDaoProvider.get());
  }
}
