/*
 * Dagger factory for MemberInviteUseCase, keeping providers for the API service, UsersDao and
 * SharedPreferenceHelper. get() goes through provideInstance, which takes one value from each
 * provider and builds a new use case per call; create wraps providers into a factory, and
 * newMemberInviteUseCase builds from instances the caller already has.
 */
package io.evravio.domain.usecases.dashboard;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.room.dao.UsersDao;

import javax.inject.Provider;

import app.core.TipsGoApiService;
import dagger.internal.Factory;

public final class MemberInviteUseCase_Factory implements Factory<MemberInviteUseCase> {
  private final Provider<TipsGoApiService> tipsGoApiServiceProvider;

  private final Provider<UsersDao> usersDaoProvider;

  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  public MemberInviteUseCase_Factory(Provider<TipsGoApiService> tipsGoApiServiceProvider,
      Provider<UsersDao> usersDaoProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    this.tipsGoApiServiceProvider = tipsGoApiServiceProvider;
    this.usersDaoProvider = usersDaoProvider;
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
  }

  @Override
  public MemberInviteUseCase get() {
    // Delegating keeps get() and the static path constructing the use case identically.
    return provideInstance(tipsGoApiServiceProvider, usersDaoProvider, sharedPreferenceHelperProvider);
  }

  public static MemberInviteUseCase_Factory create(Provider<TipsGoApiService> tipsGoApiServiceProvider,
      Provider<UsersDao> usersDaoProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    return new MemberInviteUseCase_Factory(tipsGoApiServiceProvider, usersDaoProvider, sharedPreferenceHelperProvider);
  }

  public static MemberInviteUseCase newMemberInviteUseCase(TipsGoApiService tipsGoApiService,
      UsersDao usersDao, SharedPreferenceHelper sharedPreferenceHelper) {
    return new MemberInviteUseCase(tipsGoApiService, usersDao, sharedPreferenceHelper);
  }

  public static MemberInviteUseCase provideInstance(Provider<TipsGoApiService> tipsGoApiServiceProvider,
      Provider<UsersDao> usersDaoProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    // Providers are read in constructor-argument order; if one throws, construction stops before
    // the use case exists.
    return new MemberInviteUseCase(tipsGoApiServiceProvider.get(), usersDaoProvider.get(), sharedPreferenceHelperProvider.get());
  }
}
