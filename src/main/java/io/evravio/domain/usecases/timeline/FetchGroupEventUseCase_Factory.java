/*
 * Builds FetchGroupEventUseCase instances for dependency injection. create wraps a Provider of
 * EventsDao, and every get() call asks that provider for a DAO and constructs a new use case
 * around it. newFetchGroupEventUseCase skips the provider and takes a DAO directly.
 */
package io.evravio.domain.usecases.timeline;

import io.evravio.domain.room.dao.EventsDao;

import javax.inject.Provider;

import app.core.Factory;

/**
 * A {@link Factory} for {@link FetchGroupEventUseCase}.
 */
public final class FetchGroupEventUseCase_Factory
        implements Factory<FetchGroupEventUseCase> {

    private final Provider<EventsDao> eventsDaoProvider;

    public FetchGroupEventUseCase_Factory(Provider<EventsDao> eventsDaoProvider) {
        this.eventsDaoProvider = eventsDaoProvider;
    }

    @Override
    public FetchGroupEventUseCase get() {
        return provideInstance(eventsDaoProvider);
    }

    public static FetchGroupEventUseCase_Factory create(Provider<EventsDao> eventsDaoProvider) {
        return new FetchGroupEventUseCase_Factory(eventsDaoProvider);
    }

    public static FetchGroupEventUseCase newFetchGroupEventUseCase(EventsDao eventsDao) {
        return new FetchGroupEventUseCase(eventsDao);
    }

    public static FetchGroupEventUseCase provideInstance(Provider<EventsDao> eventsDaoProvider) {
        // The provider is queried on each call, so every instance gets whatever DAO the provider
        // returns at that moment.
        return new FetchGroupEventUseCase(eventsDaoProvider.get());
    }
}
