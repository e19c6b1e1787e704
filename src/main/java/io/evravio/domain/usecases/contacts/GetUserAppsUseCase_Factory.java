/*
 * Supplies GetUserAppsUseCase instances to the injection framework from three providers: context,
 * users DAO and contact cache.
 */
package io.evravio.domain.usecases.contacts;

import android.content.Context;

import io.evravio.domain.room.dao.UsersDao;

import javax.inject.Provider;

import app.core.ContactCache;
import core.InjectFactory;

public final class GetUserAppsUseCase_Factory implements InjectFactory<GetUserAppsUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<UsersDao> usersDaoProvider;

  private final Provider<ContactCache> appCacheProvider;

  public GetUserAppsUseCase_Factory(Provider<Context> contextProvider,
      Provider<UsersDao> usersDaoProvider, Provider<ContactCache> appCacheProvider) {
    this.contextProvider = contextProvider;
    this.usersDaoProvider = usersDaoProvider;
    this.appCacheProvider = appCacheProvider;
  }

  @Override
  public GetUserAppsUseCase get() {
    // Draws a value from each provider on every call and builds a new use case. Whether
    // dependencies are shared between instances depends on the providers alone.
    return provideInstance(contextProvider, usersDaoProvider, appCacheProvider);
  }

  public static GetUserAppsUseCase_Factory create(Provider<Context> contextProvider,
      Provider<UsersDao> usersDaoProvider, Provider<ContactCache> appCacheProvider) {
    return new GetUserAppsUseCase_Factory(contextProvider, usersDaoProvider, appCacheProvider);
  }

  public static GetUserAppsUseCase provideInstance(Provider<Context> contextProvider,
      Provider<UsersDao> usersDaoProvider, Provider<ContactCache> appCacheProvider) {
    // Argument order matches the GetUserAppsUseCase constructor: context, DAO, cache.
    return new GetUserAppsUseCase(contextProvider.get(), usersDaoProvider.get(), appCacheProvider.get());
  }

  /**
   * Builds the use case directly, for callers that already hold all three dependencies.
   */
  public static GetUserAppsUseCase newGetUserAppsUseCase(Context context, UsersDao dao, ContactCache appCache) {
    return new GetUserAppsUseCase(context, dao, appCache);
  }
}
