/*
 * Declares event storage operations: inserts, lookups by a text value combined with a sender or
 * group app, deletions, and reads grouped into GroupEvent rows. Reads come in several forms: plain
 * lists returned at once, Flowable or SourcePublisher streams for observers, and Paging.Factory
 * sources for paged lists. Callers choose the method by how they consume results.
 */
package io.evravio.domain.room.dao;

import io.evravio.domain.models.GroupEvent;
import io.evravio.domain.room.entity.Event;

import java.util.List;

import app.core.Paging;
import app.core.SourcePublisher;

import io.reactivex.Flowable;

public interface EventsDao {
    /**
     * Returns a long for one event; insertList returns nothing.
     */
    long insert(Event event);

    void insertList(List<Event> events);

    SourcePublisher<List<Event>> getMessages(String text);

    Flowable<List<Event>> getAllMessages(String text);

    SourcePublisher<List<Event>> getOneAppMessages(String text, String sender);

    List<Event> getLastMessage(String text, String sender);


    List<Event> getLastEventMessage(String text, String sender, String groupapp);

    List<Event> getEventMessage(String text, String sender, String groupapp);

    List<Event> getLastMessages(String text, String sender);

    List<Event> getLastMessageOrderByTimestamp(String text, String sender);

    int deleteMessage(String text, String sender);

    int deleteAllMessage(String text);

    int deleteAllReplyMessage(String text);

    void delete(int id);

    void deleteAll();

    SourcePublisher<List<Event>> getEvents(int limit);

    /**
     * Given an event id, this overload returns a single Event directly. The int overloads take a
     * limit, or an offset and a limit, and return streams.
     */
    Event getEvents(String eventId);

    SourcePublisher<List<Event>> getEvents(int offset, int limit);

    SourcePublisher<List<GroupEvent>> getGroupedEventsLiveData(String selectedfilter);

    Flowable<List<Event>> getGroupAppMessages(String text);

    List<Event> getAllEvents();

    Flowable<List<GroupEvent>> search(String searchQuery);

    /**
     * Paged form of the grouped events, keyed by Integer, and filtered by a package name.
     */
    Paging.Factory<Integer, GroupEvent> getGroupEventsDataFactory(String packageName);

    SourcePublisher<List<GroupEvent>> getGroupEventsDataByDate(String startDate, String endDate);

    Paging.Factory<Integer, GroupEvent> getGroupEventsDataByDatePaged(String startDate, String endDate);

    SourcePublisher<List<GroupEvent>> getGroupEventsData(String text);


    SourcePublisher<List<GroupEvent>> getGroupedEventsLiveDataAlphabetically(String selectedfilter);
}
