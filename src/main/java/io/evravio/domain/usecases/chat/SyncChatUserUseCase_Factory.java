/*
 * Builds SyncChatUserUseCase from four providers. get() delegates to provideInstance, which calls
 * each provider once and passes the results to the constructor in its parameter order. create
 * builds this factory, and newSyncChatUserUseCase builds the use case from ready instances.
 */
package io.evravio.domain.usecases.chat;

import android.content.Context;

import io.evravio.domain.room.dao.UsersDao;

import javax.inject.Provider;

import app.core.Factory;
import app.core.SchedulerProvider2;
import app.core.TipsGoApiService;

public final class SyncChatUserUseCase_Factory implements Factory<SyncChatUserUseCase> {
  /**
   * Each provider field matches one constructor argument: context, API service, scheduler
   * provider, DAO.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TipsGoApiService> tipsGoApiServiceProvider;

  private final Provider<SchedulerProvider2> schedulersFacadeProvider;

  private final Provider<UsersDao> usersDaoProvider;

  public SyncChatUserUseCase_Factory(Provider<Context> contextProvider,
      Provider<TipsGoApiService> tipsGoApiServiceProvider,
      Provider<SchedulerProvider2> schedulersFacadeProvider,
      Provider<UsersDao> usersDaoProvider) {
    this.contextProvider = contextProvider;
    this.tipsGoApiServiceProvider = tipsGoApiServiceProvider;
    this.schedulersFacadeProvider = schedulersFacadeProvider;
    this.usersDaoProvider = usersDaoProvider;
  }

  @Override
  public SyncChatUserUseCase get() {
    // Returns a new instance on every call, each with its own DisposableBag.
    return provideInstance(contextProvider, tipsGoApiServiceProvider, schedulersFacadeProvider, usersDaoProvider);
  }

  public static SyncChatUserUseCase_Factory create(Provider<Context> contextProvider,
      Provider<TipsGoApiService> tipsGoApiServiceProvider,
      Provider<SchedulerProvider2> schedulersFacadeProvider,
      Provider<UsersDao> usersDaoProvider) {
    // Only stores the providers; none is called until get().
    return new SyncChatUserUseCase_Factory(contextProvider, tipsGoApiServiceProvider, schedulersFacadeProvider, usersDaoProvider);
  }

  public static SyncChatUserUseCase newSyncChatUserUseCase(Context context,
      TipsGoApiService tipsGoApiService, SchedulerProvider2 schedulersFacade, UsersDao usersDao) {
    // Builds the use case from ready instances without going through the providers.
    return new SyncChatUserUseCase(context, tipsGoApiService, schedulersFacade, usersDao);
  }

  public static SyncChatUserUseCase provideInstance(Provider<Context> contextProvider,
      Provider<TipsGoApiService> tipsGoApiServiceProvider,
      Provider<SchedulerProvider2> schedulersFacadeProvider,
      Provider<UsersDao> usersDaoProvider) {
    // Provider values are passed in the constructor's parameter order; the scheduler provider
    // comes third.
    return new SyncChatUserUseCase(contextProvider.get(), tipsGoApiServiceProvider.get(), schedulersFacadeProvider.get(), usersDaoProvider.get());
  }
}
