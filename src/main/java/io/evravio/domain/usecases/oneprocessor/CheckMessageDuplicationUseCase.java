package io.evravio.domain.usecases.oneprocessor;

import android.content.Context;

import io.evravio.domain.room.dao.EventsDao;
import io.evravio.domain.room.entity.Event;
import io.evravio.modules.AppMessage;

import java.util.List;

import javax.inject.Inject;

import app.core.RxSingle;

/**
 * Tells a new message from a repeat: apps post a conversation's notification again when it is
 * updated, with the same last message.
 */
public class CheckMessageDuplicationUseCase {
    private final Context context;
    private final EventsDao eventsDao;

    @Inject
    public CheckMessageDuplicationUseCase(Context context, EventsDao eventsDao) {
        this.context = context;
        this.eventsDao = eventsDao;
    }

    /**
     * Emits true when the message is new and may be stored.
     */
    public RxSingle<Boolean> execute(AppMessage message) {
        return RxSingle.fromCallable(() -> isNew(message));
    }

    /**
     * A message is a repeat when its conversation's last stored message has the same text, or
     * when the same text is stored for it with the same time.
     */
    public boolean isNew(AppMessage message) {
        String userName = SaveUserUseCase.userName(message);
        List<Event> last = eventsDao.getLastMessage(message.packageName, userName);
        if (!last.isEmpty() && sameText(last.get(0).eventHeadline, message.Event_Text)) {
            return false;
        }
        for (Event event : eventsDao.getLastEventMessage(message.packageName, userName, message.Event_Timestamp)) {
            if (sameText(event.eventHeadline, message.Event_Text)) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameText(String stored, String text) {
        return stored != null && text != null && stored.trim().equals(text.trim());
    }
}
