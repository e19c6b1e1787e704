/*
 * Dagger factory for SearchEventUseCase: get() takes an EventsDao from its provider and builds a
 * new use case on every call. The static helpers build either the factory from a provider or the
 * use case directly from a DAO.
 */
package io.evravio.domain.usecases.search;

import io.evravio.domain.room.dao.EventsDao;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchEventUseCase_Factory implements Factory<SearchEventUseCase> {
    private final Provider<EventsDao> eventsDaoProvider;

    public SearchEventUseCase_Factory(Provider<EventsDao> eventsDaoProvider) {
        this.eventsDaoProvider = eventsDaoProvider;
    }

    public static SearchEventUseCase_Factory create(Provider<EventsDao> eventsDaoProvider) {
        return new SearchEventUseCase_Factory(eventsDaoProvider);
    }

    public static SearchEventUseCase newSearchEventUseCase(EventsDao eventsDao) {
        return new SearchEventUseCase(eventsDao);
    }

    public static SearchEventUseCase provideInstance(Provider<EventsDao> eventsDaoProvider) {
        return new SearchEventUseCase(eventsDaoProvider.get());
    }

    @Override
    public SearchEventUseCase get() {
        return provideInstance(eventsDaoProvider);
    }
}
