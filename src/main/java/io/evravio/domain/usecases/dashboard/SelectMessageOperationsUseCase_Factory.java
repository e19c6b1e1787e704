/*
 * Dagger factory for SelectMessageOperationsUseCase, holding six providers, one per constructor
 * argument. get() routes through provideInstance, which draws a value from every provider and
 * builds a new use case on each call; create wraps providers into a factory, and
 * newSelectMessageOperationsUseCase builds from instances supplied directly.
 */
package io.evravio.domain.usecases.dashboard;

import android.content.Context;

import io.evravio.domain.room.dao.EventsDao;
import io.evravio.domain.room.dao.ReplyDao;
import io.evravio.domain.room.dao.UsersDao;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;

import javax.inject.Provider;

import app.core.ContactCache;
import dagger.internal.Factory;

/**
 * The provider fields are final and set once, so a factory keeps using the providers it was
 * created with.
 */
public final class SelectMessageOperationsUseCase_Factory implements Factory<SelectMessageOperationsUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<ContactCache> appCacheProvider;

  private final Provider<EventsDao> eventsDaoProvider;

  private final Provider<UsersDao> usersDaoProvider;

  private final Provider<ReplyDao> replyDaoProvider;

  private final Provider<LanguageManagerUseCase> languageManagerUseCaseProvider;

  public SelectMessageOperationsUseCase_Factory(Provider<Context> contextProvider,
      Provider<ContactCache> appCacheProvider, Provider<EventsDao> eventsDaoProvider,
      Provider<UsersDao> usersDaoProvider, Provider<ReplyDao> replyDaoProvider,
      Provider<LanguageManagerUseCase> languageManagerUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.appCacheProvider = appCacheProvider;
    this.eventsDaoProvider = eventsDaoProvider;
    this.usersDaoProvider = usersDaoProvider;
    this.replyDaoProvider = replyDaoProvider;
    this.languageManagerUseCaseProvider = languageManagerUseCaseProvider;
  }

  @Override
  public SelectMessageOperationsUseCase get() {
    // Each get() builds a separate use case; any sharing of the cache or DAOs comes from the
    // providers, not from this factory.
    return provideInstance(contextProvider, appCacheProvider, eventsDaoProvider, usersDaoProvider, replyDaoProvider, languageManagerUseCaseProvider);
  }

  public static SelectMessageOperationsUseCase_Factory create(Provider<Context> contextProvider,
      Provider<ContactCache> appCacheProvider, Provider<EventsDao> eventsDaoProvider,
      Provider<UsersDao> usersDaoProvider, Provider<ReplyDao> replyDaoProvider,
      Provider<LanguageManagerUseCase> languageManagerUseCaseProvider) {
    return new SelectMessageOperationsUseCase_Factory(contextProvider, appCacheProvider, eventsDaoProvider, usersDaoProvider, replyDaoProvider, languageManagerUseCaseProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold each dependency.
   */
  public static SelectMessageOperationsUseCase newSelectMessageOperationsUseCase(Context context,
      ContactCache appCache, EventsDao eventsDao, UsersDao usersDao, ReplyDao replyDao,
      LanguageManagerUseCase languageManagerUseCase) {
    return new SelectMessageOperationsUseCase(context, appCache, eventsDao, usersDao, replyDao, languageManagerUseCase);
  }

  public static SelectMessageOperationsUseCase provideInstance(Provider<Context> contextProvider,
      Provider<ContactCache> appCacheProvider, Provider<EventsDao> eventsDaoProvider,
      Provider<UsersDao> usersDaoProvider, Provider<ReplyDao> replyDaoProvider,
      Provider<LanguageManagerUseCase> languageManagerUseCaseProvider) {
    // Providers are read left to right in constructor order: context, cache, the three DAOs, then
    // the language use case.
    return new SelectMessageOperationsUseCase(contextProvider.get(), appCacheProvider.get(), eventsDaoProvider.get(), usersDaoProvider.get(), replyDaoProvider.get(), languageManagerUseCaseProvider.get());
  }
}
