/*
 * Dagger factory for FetchConversationDetailsUseCase, holding one provider per constructor
 * dependency. get() delegates to provideInstance, which reads the Context, EventsDao and UsersDao
 * providers in that order and builds a new use case each time; create wraps providers into a
 * factory, and newFetchConversationDetailsUseCase constructs directly from instances.
 */
package io.evravio.domain.usecases.conversations;

import android.content.Context;

import io.evravio.domain.room.dao.EventsDao;
import io.evravio.domain.room.dao.UsersDao;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchConversationDetailsUseCase_Factory implements Factory<FetchConversationDetailsUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<EventsDao> eventsDaoProvider;

  private final Provider<UsersDao> usersDaoProvider;

  public FetchConversationDetailsUseCase_Factory(Provider<Context> contextProvider,
      Provider<EventsDao> eventsDaoProvider, Provider<UsersDao> usersDaoProvider) {
    this.contextProvider = contextProvider;
    this.eventsDaoProvider = eventsDaoProvider;
    this.usersDaoProvider = usersDaoProvider;
  }

  @Override
  public FetchConversationDetailsUseCase get() {
    // Each call yields a distinct use case; whether the DAOs inside are shared depends on what the
    // providers return.
    return provideInstance(contextProvider, eventsDaoProvider, usersDaoProvider);
  }

  public static FetchConversationDetailsUseCase_Factory create(Provider<Context> contextProvider,
      Provider<EventsDao> eventsDaoProvider, Provider<UsersDao> usersDaoProvider) {
    return new FetchConversationDetailsUseCase_Factory(contextProvider, eventsDaoProvider, usersDaoProvider);
  }

  public static FetchConversationDetailsUseCase newFetchConversationDetailsUseCase(Context context,
      EventsDao eventsDao, UsersDao usersDao) {
    return new FetchConversationDetailsUseCase(context, eventsDao, usersDao);
  }

  public static FetchConversationDetailsUseCase provideInstance(Provider<Context> contextProvider,
      Provider<EventsDao> eventsDaoProvider, Provider<UsersDao> usersDaoProvider) {
    // Argument order matches the constructor: context, eventsDao, usersDao.
    return new FetchConversationDetailsUseCase(contextProvider.get(), eventsDaoProvider.get(), usersDaoProvider.get());
  }
}
