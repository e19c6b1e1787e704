package io.evravio.domain.usecases.oneprocessor;

import android.content.Context;

import io.evravio.domain.room.dao.EventsDao;
import io.evravio.domain.room.entity.Event;
import io.evravio.modules.AppMessage;
import io.evravio.modules.MemoryModule;

import javax.inject.Inject;

/**
 * Stores a message as an event row (TblEvents). What a row cannot hold (the notification's
 * actions, intent and picture) is kept in MemoryModule under the row id.
 */
public class SaveMessageUseCase {
    private final Context context;
    private final EventsDao eventsDao;

    @Inject
    public SaveMessageUseCase(Context context, EventsDao eventsDao) {
        this.context = context;
        this.eventsDao = eventsDao;
    }

    /**
     * Returns the new row id. The message needs its sender's User_Id.
     */
    public long save(AppMessage message) {
        long rowId = eventsDao.insert(toEvent(message));
        if (rowId > 0) {
            String key = String.valueOf(rowId);
            if (message.action != null) {
                MemoryModule.tempActions.put(key, message.action);
            }
            if (message.actionExtra != null) {
                MemoryModule.tempActionExtra.put(key, message.actionExtra);
            }
            if (message.pendingIntent != null) {
                MemoryModule.pendingIntent.put(key, message.pendingIntent);
            }
            if (message.Event_Icon != null) {
                MemoryModule.tempImages.put(key, message.Event_Icon);
            }
        }
        return rowId;
    }

    /**
     * The table keeps the body in Event_Headline and the title in Event_Text.
     */
    static Event toEvent(AppMessage message) {
        Event event = new Event();
        event.userId = message.User_Id;
        event.eventGUID = message.Event_GUID;
        event.eventProcessedTime = message.Event_Processed_Time;
        event.eventClass = message.Event_Class;
        event.eventApp = message.packageName;
        event.eventIcon = SaveUserUseCase.toBytes(message.Event_Icon);
        event.eventTimestamp = message.Event_Timestamp;
        event.eventHeadline = message.Event_Text;
        event.eventText = message.Event_Headline;
        event.eventDate = message.Event_Date;
        event.eventType = message.Event_Type;
        event.month = message.Month;
        event.day = message.Day;
        event.emailId = message.user;
        event.messageStatus = message.Message_Status;
        event.groupUserName = message.groupUserName;
        event.whatsAppImgRef = message.whatsappImgLastRef;
        event.extra2 = message.Email_Body;
        return event;
    }
}
