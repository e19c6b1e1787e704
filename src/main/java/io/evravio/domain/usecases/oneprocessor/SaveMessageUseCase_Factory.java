/*
 * Supplies SaveMessageUseCase instances. Each get() reads a Context and an EventsDao from the
 * stored providers and passes them to the constructor; the static methods offer the same build
 * from providers or from values already resolved.
 */
package io.evravio.domain.usecases.oneprocessor;

import android.content.Context;

import io.evravio.domain.room.dao.EventsDao;

import javax.inject.Provider;

import app.core.Factory;

/**
 * Builds SaveMessageUseCase from providers. Every get() creates a new instance.
 */
public final class SaveMessageUseCase_Factory implements Factory<SaveMessageUseCase> {
  private final Provider<Context> contextProvider;

  /**
   * Stored unresolved; its get() runs only inside provideInstance, once per built use case.
   */
  private final Provider<EventsDao> eventsDaoProvider;

  public SaveMessageUseCase_Factory(Provider<Context> contextProvider,
      Provider<EventsDao> eventsDaoProvider) {
    this.contextProvider = contextProvider;
    this.eventsDaoProvider = eventsDaoProvider;
  }

  @Override
  public SaveMessageUseCase get() {
    return provideInstance(contextProvider, eventsDaoProvider);
  }

  public static SaveMessageUseCase_Factory create(Provider<Context> contextProvider,
      Provider<EventsDao> eventsDaoProvider) {
    return new SaveMessageUseCase_Factory(contextProvider, eventsDaoProvider);
  }

  /**
   * For callers that already hold both dependencies and need no providers or factory instance.
   */
  public static SaveMessageUseCase newSaveMessageUseCase(Context context,
      EventsDao eventsDao) {
    return new SaveMessageUseCase(context, eventsDao);
  }

  public static SaveMessageUseCase provideInstance(Provider<Context> contextProvider,
      Provider<EventsDao> eventsDaoProvider) {
    return new SaveMessageUseCase(contextProvider.get(), eventsDaoProvider.get());
  }
}
