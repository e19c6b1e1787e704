/*
 * Applies mute, delete or copy to every conversation held in appCache.groupEventsByName. Each
 * operation is a deferred Completable that reads the map at subscription time rather than when the
 * method is called, and does nothing when the map is empty. mute and delete write through UsersDao
 * and EventsDao; copy puts the last messages on the clipboard and shows a localized toast.
 */
package io.evravio.domain.usecases.dashboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import io.evravio.domain.models.GroupEvent;
import io.evravio.domain.room.dao.EventsDao;
import io.evravio.domain.room.dao.ReplyDao;
import io.evravio.domain.room.dao.UsersDao;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;

import javax.inject.Inject;

import app.core.AppHelper;
import app.core.ContactCache;
import app.core.StringUtils;
import io.reactivex.Completable;

public class SelectMessageOperationsUseCase {
    private final Context context;
    private final ContactCache appCache;
    private final EventsDao eventsDao;
    private final UsersDao usersDao;
    private final ReplyDao replyDao;
    private final LanguageManagerUseCase languageManagerUseCase;

    @Inject
    public SelectMessageOperationsUseCase(Context context, ContactCache appCache, EventsDao eventsDao, UsersDao usersDao,
                                          ReplyDao replyDao, LanguageManagerUseCase languageManagerUseCase) {
        this.context = context;
        this.appCache = appCache;
        this.eventsDao = eventsDao;
        this.usersDao = usersDao;
        this.replyDao = replyDao;
        this.languageManagerUseCase = languageManagerUseCase;
    }

    public Completable mute() {
        return Completable.defer(() -> {
            // A name is resolved for each event to choose between muting the whole app and muting
            // one user.
            if (appCache.groupEventsByName.size() > 0) {
                for (GroupEvent event : appCache.groupEventsByName.values()) {
                    String appName = event.lastEventApp;
                    String userName;
                    if (StringUtils.isNotEmpty(appName)) {
                        // With an app name, the resolved name is its alias when aliases are
                        // enabled for it and empty otherwise; an empty name cannot equal a
                        // non-empty userName, so that case mutes only the user.
                        if (StringUtils.isAliasEnabled(appName))
                            userName = StringUtils.getAliasName(appName);
                        else userName = "";
                    } else {
                        // Without an app name the contact name is looked up instead, from the
                        // empty app name and the event's user name.
                        userName = AppHelper.getContactName(context, appName, event.userName);
                    }
                    // Mute the whole app when the resolved name is the event's user name, otherwise only the user
                    if (userName.equals(event.userName)) {
                        usersDao.updateMuteStatusUsingApp(event.lastEventApp, "UnSubscribe");
                    } else {
                        usersDao.updateMuteStatusUsingUser(event.userId, "UnSubscribe");
                    }
                }
            }
            return Completable.complete();
        });
    }

    public Completable delete() {
        return Completable.defer(() -> {
            if (appCache.groupEventsByName.size() > 0) {
                for (GroupEvent event : appCache.groupEventsByName.values()) {
                    // The unread count is reset before that user's messages and replies are
                    // deleted.
                    usersDao.updateUnreadCount(event.userId, 0);
                    // Both deletes are keyed by the user id rather than by the cached event.
                    eventsDao.deleteAllMessage(event.userId);
                    eventsDao.deleteAllReplyMessage(event.userId);
                }
            }
            return Completable.complete();
        });
    }

    public Completable copy() {
        return Completable.defer(() -> {
            StringBuilder sb = new StringBuilder();
            if (appCache.groupEventsByName.size() > 0) {
                for (GroupEvent event : appCache.groupEventsByName.values()) {
                    // Each message is followed by a newline, so messages hi and ok become
                    // "hi\nok\n".
                    sb.append(event.lastEventMessage).append("\n");
                }
            }
            // An empty result leaves the clipboard untouched and shows no toast.
            if (sb.length() > 0) {
                // Toast and clipboard calls run on the subscribing thread, so this Completable has
                // to be subscribed on a thread with a Looper, such as the main thread.
                Toast.makeText(context, languageManagerUseCase.getTextForKey(38), Toast.LENGTH_SHORT).show();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Copied Text", sb.toString());
                clipboard.setPrimaryClip(clipData);
            }
            return Completable.complete();
        });
    }
}
