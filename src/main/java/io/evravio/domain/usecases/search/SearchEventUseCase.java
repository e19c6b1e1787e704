package io.evravio.domain.usecases.search;

import io.evravio.domain.models.GroupEvent;
import io.evravio.domain.room.dao.EventsDao;

import java.util.List;

import javax.inject.Inject;

import app.core.m20;

public class SearchEventUseCase {
    private final EventsDao eventsDao;

    @Inject
    public SearchEventUseCase(EventsDao eventsDao) {
        this.eventsDao = eventsDao;
    }

    /**
     * The query is padded with % on both sides, e.g. "abc" is passed as "%abc%".
     */
    public m20<List<GroupEvent>> search(String query) {
        return eventsDao.search("%" + query + "%");
    }
}
