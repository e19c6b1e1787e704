/*
 * Searches events for a substring by wrapping the query in % wildcards, e.g. "bob" becomes
 * "%bob%", and returns EventsDao's Flowable of GroupEvent lists unchanged.
 */
package io.evravio.domain.usecases.search;

import io.evravio.domain.models.GroupEvent;
import io.evravio.domain.room.dao.EventsDao;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;

public class SearchEventUseCase {
    private final EventsDao eventsDao;

    @Inject
    public SearchEventUseCase(EventsDao eventsDao) {
        this.eventsDao = eventsDao;
    }

    public Flowable<List<GroupEvent>> search(String query) {
        return eventsDao.search("%" + query + "%");
    }
}
