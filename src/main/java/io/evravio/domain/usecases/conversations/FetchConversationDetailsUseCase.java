/*
 * Loads a conversation's events and turns them into the two lists a message screen consumes.
 * execute picks the DAO stream, and addHeaderAndConvert walks the events in the order given and
 * interleaves Header rows. Both addHeaderAndConvert and getAppMessage(String) wrap each Event
 * through the private getAppMessage, which adds the sender's details from UsersDao. The Flowable
 * and Single wrappers defer that work until subscription.
 */
package io.evravio.domain.usecases.conversations;

import android.content.Context;

import io.evravio.domain.models.DataModule;
import io.evravio.domain.models.Header;
import io.evravio.domain.models.RecyclerViewItem;
import io.evravio.domain.room.dao.EventsDao;
import io.evravio.domain.room.dao.UsersDao;
import io.evravio.domain.room.entity.Event;
import io.evravio.modules.AppMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.core.DateUtils;
import app.core.StringUtils;
import io.reactivex.Flowable;
import io.reactivex.Single;

public class FetchConversationDetailsUseCase {
    private UsersDao usersDao;
    private final EventsDao eventsDao;
    private final Context context;

    @Inject
    public FetchConversationDetailsUseCase(Context context, EventsDao eventsDao, UsersDao usersDao) {
        this.context = context;
        this.eventsDao = eventsDao;
        this.usersDao = usersDao;
    }

    public Flowable<List<Event>> execute(String contactID, String isGroupmsg) {
        // Only a non-empty value that is not "yes" after normalization selects the single-contact
        // query; "yes" and any value isNotEmpty rejects fall through to the group query, with
        // isGroupmsg itself as the argument.
        if (StringUtils.isNotEmpty(isGroupmsg) && !StringUtils.normalize(isGroupmsg).equalsIgnoreCase("yes")) {
            return eventsDao.getAllMessages(contactID);
        } else {
            return eventsDao.getGroupAppMessages(isGroupmsg);
        }
    }

    public Flowable<DataModule> addHeaderAndConvert(List<Event> eventDetails) {
        return Flowable.fromCallable(() -> {
            String lastActivityDate = "";
            String lastDividerApp = "";
            String lastTimestamp = null;

            List<RecyclerViewItem> listWithDivider = new ArrayList<>();
            List<AppMessage> listWithoutDivider = new ArrayList<>();

            for (Event event : eventDetails) {
                // The text before the first space is taken as the date and compared with today
                // formatted yyyy-MM-dd, so eventTimestamp is expected to begin in that format.
                String timestamp = event.eventTimestamp.split(" ")[0];
                String appName = event.eventApp;
                String activityDate;

                // A compareDates result of 0 labels the event TODAY and -1 labels it YESTERDAY;
                // any other result uses the full date as dd MMM yyyy.
                if (DateUtils.compareDates(DateUtils.formatDate("yyyy-MM-dd", new Date()), timestamp) == 0)
                    activityDate = "TODAY";
                else if (DateUtils.compareDates(DateUtils.formatDate("yyyy-MM-dd", new Date()), timestamp) == -1)
                    activityDate = "YESTERDAY";
                else
                    activityDate = DateUtils.formatTimestamp("dd MMM yyyy", event.eventTimestamp);

                // A header is inserted when the day or the app changes between consecutive events
                if (!activityDate.equals(lastActivityDate)
                        && !lastActivityDate.equals("")) {
                    // A day change wins over an app change: only one header is added, labelled
                    // with the previous event's day, and it goes after that day's last message.
                    // Example: A(app1, today), B(app2, today), C(app1, yesterday) gives A, header
                    // with A's time, B, header TODAY, C, header YESTERDAY.
                    Header header = new Header();
                    header.setHeader(lastActivityDate);
                    // The list is never empty here, because lastActivityDate only becomes
                    // non-empty after a message has been added.
                    listWithDivider.get(listWithDivider.size() - 1).canShowAppHeader = true;
                    listWithDivider.add(header);
                } else if (!lastDividerApp.equals("")
                        && !lastDividerApp.equals(appName)) {
                    Header header = new Header();
                    header.setHeader(DateUtils.formatTimestamp("hh:mm a", lastTimestamp));
                    listWithDivider.get(listWithDivider.size() - 1).canShowAppHeader = true;
                    listWithDivider.add(header);
                }
                lastDividerApp = appName;
                lastTimestamp = event.eventTimestamp;
                lastActivityDate = activityDate;

                AppMessage appMessage = getAppMessage(event);
                listWithDivider.add(appMessage);
                listWithoutDivider.add(appMessage);
            }
            // Closes the last group the same way the loop closes earlier ones; with no events both
            // lists stay empty.
            if (!listWithDivider.isEmpty()) {
                listWithDivider.get(listWithDivider.size() - 1).canShowAppHeader = true;
                Header header = new Header();
                header.setHeader(lastActivityDate);
                listWithDivider.add(header);
            }
            DataModule dataModule = new DataModule();
            dataModule.appMessageDivided = listWithDivider;
            dataModule.appMessages = listWithoutDivider;
            return dataModule;
        });
    }

    public Single<AppMessage> getAppMessage(String eventId) {
        return Single.fromCallable(() -> {
            Event event = eventsDao.getEvents(eventId);
            return getAppMessage(event);
        });
    }

    /**
     * Makes four UsersDao lookups per event, so converting n events costs 4n queries.
     */
    private AppMessage getAppMessage(Event event) {
        String userName = usersDao.getUserName(event.userId);
        String contactDbId = usersDao.getContactDbID(event.userId);
        String dbKey = usersDao.getDrillKey(event.userId);
        String phoneNumber = usersDao.getPhoneNumber(event.userId);
        return new AppMessage(context, event, userName, contactDbId, dbKey, phoneNumber);
    }
}
