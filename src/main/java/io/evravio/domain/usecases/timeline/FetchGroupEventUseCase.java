/*
 * Exposes group-event queries from EventsDao, each filtered by the literal "Subscribe", either as
 * plain list publishers or as paged publishers. The paged variants build a DataSourceFactory from
 * the DAO, wrap it in a PagedList.Config with PAGE_SIZE items per page, and pass both to
 * PagedListPublisherBuilder using ProcessingStrategy.LATEST. getLiveData returns a new publisher
 * on every call. initGroupEvents builds the same publisher but stores it in the liveData field
 * instead of returning it.
 */
package io.evravio.domain.usecases.timeline;

import io.evravio.domain.models.GroupEvent;
import io.evravio.domain.room.dao.EventsDao;
import io.evravio.domain.room.entity.Event;

import java.util.List;

import javax.inject.Inject;

import core.DataSources;
import core.PagedList;
import core.PagedListPublisherBuilder;
import core.ProcessingStrategy;
import app.core.RxSingle;
import app.core.SourcePublisher;

public class FetchGroupEventUseCase {

    private final EventsDao eventsDao;

    /**
     * Null until initGroupEvents runs, which replaces any earlier value with a newly built
     * publisher.
     */
    private SourcePublisher<PagedList<GroupEvent>> liveData;

    private static final int PAGE_SIZE = 20;
    private static final int INITIAL_LOAD_KEY = 0;
    private static final int PREFETCH_DISTANCE = 5;

    @Inject
    public FetchGroupEventUseCase(EventsDao eventsDao) {
        this.eventsDao = eventsDao;
    }

    public RxSingle<List<Event>> getAllEvents() {
        return RxSingle.fromCallable(eventsDao::getAllEvents);
    }

    public SourcePublisher<List<GroupEvent>> getGroupEvents() {
        return eventsDao.getGroupEventsData("Subscribe");
    }

    public SourcePublisher<List<GroupEvent>> getGroupEvents(String date) {
        return eventsDao.getGroupEventsDataByDate(date,"Subscribe");
    }

    public SourcePublisher<List<GroupEvent>> getGroupedEventsByUserName() {
        return eventsDao.getGroupedEventsLiveDataAlphabetically("Subscribe");
    }

    /**
     * Each call creates its own factory and publisher, so two calls give two independent paged
     * streams over the same query.
     */
    public SourcePublisher<PagedList<GroupEvent>> getLiveData() {
        DataSources.DataSourceFactory dataSourceFactory = eventsDao.getGroupEventsDataFactory("Subscribe");

        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPrefetchDistance(10)
                .setPageSize(PAGE_SIZE)
                .build();
        return new PagedListPublisherBuilder<>(dataSourceFactory, config).build(ProcessingStrategy.LATEST);
    }

    public SourcePublisher<PagedList<GroupEvent>> getLiveDataByDate(String date) {
        DataSources.DataSourceFactory dataSourceFactory = eventsDao.getGroupEventsDataByDatePaged(date,"Subscribe");

        // Identical to getLiveData except that the DAO query is also filtered by the given date
        // and placeholders are disabled.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(10)
                .setPageSize(PAGE_SIZE)
                .build();
        return new PagedListPublisherBuilder<>(dataSourceFactory, config).build(ProcessingStrategy.LATEST);
    }

    /**
     * Same configuration as getLiveData, with placeholders enabled, but the result is kept in
     * liveData rather than handed to the caller.
     */
    public void initGroupEvents() {
        DataSources.DataSourceFactory dataSourceFactory = eventsDao.getGroupEventsDataFactory("Subscribe");

        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPrefetchDistance(10)
                .setPageSize(PAGE_SIZE)
                .build();
        liveData = new PagedListPublisherBuilder<>(dataSourceFactory, config).build(ProcessingStrategy.LATEST);
    }
}
