/*
 * Supplies CheckMessageDuplicationUseCase instances. get() reads a Context and an EventsDao from
 * the stored providers at call time and hands both to the use case constructor. create builds the
 * factory, and newCheckMessageDuplicationUseCase builds the use case from values already resolved.
 */
package io.evravio.domain.usecases.oneprocessor;

import android.content.Context;

import io.evravio.domain.room.dao.EventsDao;

import javax.inject.Provider;

import app.core.Factory;

/**
 * Builds CheckMessageDuplicationUseCase from providers. Every get() creates a new instance.
 */
public final class CheckMessageDuplicationUseCase_Factory implements Factory<CheckMessageDuplicationUseCase> {
  /**
   * Read lazily; nothing is resolved when the factory itself is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventsDao> eventsDaoProvider;

  public CheckMessageDuplicationUseCase_Factory(Provider<Context> contextProvider,
      Provider<EventsDao> eventsDaoProvider) {
    this.contextProvider = contextProvider;
    this.eventsDaoProvider = eventsDaoProvider;
  }

  @Override
  public CheckMessageDuplicationUseCase get() {
    return provideInstance(contextProvider, eventsDaoProvider);
  }

  public static CheckMessageDuplicationUseCase_Factory create(Provider<Context> contextProvider,
      Provider<EventsDao> eventsDaoProvider) {
    return new CheckMessageDuplicationUseCase_Factory(contextProvider, eventsDaoProvider);
  }

  public static CheckMessageDuplicationUseCase newCheckMessageDuplicationUseCase(Context context,
      EventsDao eventsDao) {
    return new CheckMessageDuplicationUseCase(context, eventsDao);
  }

  /**
   * The Context comes first and the EventsDao second, matching the constructor. Since the two
   * types differ, swapped providers would fail to compile.
   */
  public static CheckMessageDuplicationUseCase provideInstance(Provider<Context> contextProvider,
      Provider<EventsDao> eventsDaoProvider) {
    return new CheckMessageDuplicationUseCase(contextProvider.get(), eventsDaoProvider.get());
  }
}
